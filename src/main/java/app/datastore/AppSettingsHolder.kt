package app.datastore

import android.content.Context
import common.AppDataStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.util.Locale

/**
 * The app language (an AppLanguage code) and the two chosen countries: "from" is the home country,
 * "to" the destination whose prices are typed in. Each is stored, so it survives a restart.
 */
object AppSettingsHolder {
  private const val KEY_LANGUAGE = "app_language"
  private const val KEY_FROM_COUNTRY = "from_country"
  private const val KEY_TO_COUNTRY = "to_country"
  const val DEFAULT_LANGUAGE = "en"
  const val DEFAULT_FROM_COUNTRY = "CN"
  const val DEFAULT_TO_COUNTRY = "US"

  private val language = MutableStateFlow(DEFAULT_LANGUAGE)
  private val fromLocale = MutableStateFlow(Locale("", DEFAULT_FROM_COUNTRY))
  private val toLocale = MutableStateFlow(Locale("", DEFAULT_TO_COUNTRY))

  val languageState: StateFlow<String> get() = language

  // The same language state under the other names its callers use.
  fun languageState(): StateFlow<String> = language
  fun getCurrentLanguageCode(): StateFlow<String> = language
  val settingFlow: StateFlow<String> get() = language
  val settingsFlow: StateFlow<String> get() = language

  @JvmStatic
  val currentFromLocale: StateFlow<Locale> get() = fromLocale

  @JvmStatic
  val currentToLocale: StateFlow<Locale> get() = toLocale

  /** Loads the stored values. */
  fun initialize(context: Context) {
    language.value = AppDataStore.getString(KEY_LANGUAGE, DEFAULT_LANGUAGE)
    fromLocale.value = Locale("", AppDataStore.getString(KEY_FROM_COUNTRY, DEFAULT_FROM_COUNTRY))
    toLocale.value = Locale("", AppDataStore.getString(KEY_TO_COUNTRY, DEFAULT_TO_COUNTRY))
  }

  fun updateFromCountry(country: String) {
    AppDataStore.setString(KEY_FROM_COUNTRY, country)
    fromLocale.value = Locale("", country)
  }

  fun updateToCountry(country: String) {
    AppDataStore.setString(KEY_TO_COUNTRY, country)
    toLocale.value = Locale("", country)
  }

  fun updateLanguage(code: String) {
    AppDataStore.setString(KEY_LANGUAGE, code)
    language.value = code
  }
}
