package app.datastore

import com.nortator.galnonor.api.PTCurrency
import galnonor.config.PriceConfig
import java.util.Locale
import kotlinx.coroutines.flow.StateFlow

object CurrencyCodes {
  val currentToLocale: StateFlow<Locale> get() = AppSettingsHolder.currentToLocale

  private val euroCountries = setOf(
    "AT", "BE", "CY", "DE", "EE", "ES", "FI", "FR", "GR", "HR",
    "IE", "IT", "LT", "LU", "LV", "MT", "NL", "PT", "SI", "SK"
  )

  /** A euro-area country maps to the "EU" entry of the currency list; other codes stay. */
  @JvmStatic
  fun getMapToEuCode(countryCode: String): String = if (countryCode in euroCountries) "EU" else countryCode

  /** The first currency of the current list whose country is this country (or the euro area). */
  @JvmStatic
  fun getPTCurrencyByCountryCode(countryCode: String): PTCurrency? {
    val code = getMapToEuCode(countryCode)
    return PriceConfig.getRealCurrencyList().firstOrNull { it.country_code == code }
  }
}
