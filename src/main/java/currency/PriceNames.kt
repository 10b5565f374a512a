package currency

import androidx.compose.runtime.Composable
import app.currency.CurrencyViewModel
import app.currency.GalnoNorContent
import app.datastore.CurrencyCodes
import app.datastore.LocalePreferences
import app.datastore.NumericStrings
import com.nortator.galnonor.api.PTCurrency
import java.util.Locale

// The main screen and the settings lookups under the names MainActivity and the large widget import; each hands
// on to the app.currency and app.datastore declarations.

@Composable
fun PriceTranslatorContent(mainViewModel: CurrencyViewModel) = GalnoNorContent(mainViewModel)

/** The chosen countries' codes: source is the home ("from") country, target the destination. */
object PriceLocales {
    fun sourceLocaleCode(): String = LocalePreferences.localLocale()

    fun targetLocaleCode(): String = LocalePreferences.targetLocale()
}

fun getPTCurrencyByCountryCode(countryCode: String): PTCurrency? = CurrencyCodes.getPTCurrencyByCountryCode(countryCode)

fun isEmptyOrZero(value: String): Boolean = NumericStrings.isEmptyOrZero(value)

fun String?.toDoubleOrDefault(default: Double = 0.0): Double = NumericStrings.toSafeDouble(this, default)

fun toLocale(countryCode: String): Locale = app.datastore.toLocale(countryCode)
