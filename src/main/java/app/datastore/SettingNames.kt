package app.datastore

import com.nortator.galnonor.api.PTCurrency
import java.util.Locale
import kotlinx.coroutines.flow.StateFlow

// The other names that screens, widgets and the API client call the settings and lookups by; each hands on to
// AppSettingsHolder, CurrencyCodes, NumericStrings or ExchangeRateCalculator.

typealias CurrencyInfo = PTCurrency

typealias LocaleStore = AppSettingsHolder

val currentFromLocale: StateFlow<Locale> get() = AppSettingsHolder.currentFromLocale

val currentToLocale: StateFlow<Locale> get() = AppSettingsHolder.currentToLocale

fun getPTCurrencyByCountryCode(countryCode: String): PTCurrency? = CurrencyCodes.getPTCurrencyByCountryCode(countryCode)

fun String.isEmptyOrZero(): Boolean = NumericStrings.isEmptyOrZero(this)

@JvmName("isEmptyOrZeroOf")
fun isEmptyOrZero(value: String): Boolean = NumericStrings.isEmptyOrZero(value)

fun CharSequence?.isNotNullOrEmpty(): Boolean = NumericStrings.isNotNullOrEmpty(this)

/** The locale of a country code, as the settings store it. */
fun toLocale(countryCode: String): Locale = Locale("", countryCode)

/** The currency's ISO code, as the API client reads it. */
interface PtCurrency {
  val code: String?
}

object LocaleSettings {
  @JvmStatic fun getCurrentToLocale(): StateFlow<Locale> = AppSettingsHolder.currentToLocale

  @JvmStatic fun getCurrentFromLocale(): StateFlow<Locale> = AppSettingsHolder.currentFromLocale
}

/** The chosen countries' codes: local is the home ("from") country, target the destination. */
object LocalePreferences {
  fun localLocale(): String = AppSettingsHolder.currentFromLocale.value.country

  fun targetLocale(): String = AppSettingsHolder.currentToLocale.value.country
}

object ExchangeRates {
  fun rateBetween(toCode: String, fromCode: String): Double? = ExchangeRateCalculator.calculateRate(toCode, fromCode)
}
