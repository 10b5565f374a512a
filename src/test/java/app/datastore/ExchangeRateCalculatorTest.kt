package app.datastore

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ExchangeRateCalculatorTest {
  @Test
  fun rateIsTheHomeCurrencyPriceOfOneDestinationUnit() {
    assertEquals(7.2, ExchangeRateCalculator.calculateRate("USD", "CNY")!!, 1e-9)
    assertEquals(150.0 / 7.2, ExchangeRateCalculator.calculateRate("CNY", "JPY")!!, 1e-9)
    // A currency the table lacks (or an unresolved, empty code) gives no rate.
    assertNull(ExchangeRateCalculator.calculateRate("", "CNY"))
    assertNull(ExchangeRateCalculator.calculateRate("USD", "XXX"))
  }
}
