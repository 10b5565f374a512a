package app.datastore

/**
 * The app's built-in rates, used until the server answers and by the widgets, which have no other
 * source. Each value is the units of a currency for one US dollar.
 */
object ExchangeRateCalculator {
  private val unitsPerUsd = mapOf(
    "USD" to 1.0, "EUR" to 0.93, "JPY" to 150.0, "GBP" to 0.8, "AUD" to 1.5, "CAD" to 1.36,
    "CHF" to 0.9, "CNY" to 7.2, "HKD" to 7.8, "SGD" to 1.34, "INR" to 83.0, "RUB" to 92.0,
    "ZAR" to 18.5, "BRL" to 5.0, "KRW" to 1350.0, "MXN" to 17.0, "SEK" to 10.5, "NOK" to 10.7,
    "DKK" to 6.9, "THB" to 36.0, "IDR" to 15800.0, "MYR" to 4.7, "PHP" to 56.0, "VND" to 25000.0,
    "TRY" to 32.0, "PLN" to 4.0, "CZK" to 23.0, "HUF" to 360.0, "AED" to 3.67, "SAR" to 3.75,
    "ILS" to 3.7, "NZD" to 1.65, "EGP" to 48.0, "MAD" to 10.0, "KES" to 130.0, "TZS" to 2600.0,
    "PEN" to 3.7, "CLP" to 940.0, "ARS" to 900.0, "FJD" to 2.25, "MVR" to 15.4, "NPR" to 133.0,
    "LKR" to 300.0, "MMK" to 2100.0, "KHR" to 4100.0
  )

  /** Units of [fromCode] for one unit of [toCode]; null when either currency is unknown. */
  fun calculateRate(toCode: String, fromCode: String): Double? {
    val to = unitsPerUsd[toCode] ?: return null
    val from = unitsPerUsd[fromCode] ?: return null
    return from / to
  }
}
