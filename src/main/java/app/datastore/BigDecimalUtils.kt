/*
 * Turns a null Double into zero and formats rounded BigDecimal products.
 */
package app.datastore

import java.math.BigDecimal
import java.math.RoundingMode

object BigDecimalUtils {
  @JvmStatic
  fun orZero(value: Double?): Double = value ?: 0.0

  /**
   * With HALF_UP, 0.125 times 1 at scale 2 gives "0.13".
   */
  @JvmStatic
  fun multiplyScale(a: BigDecimal, b: BigDecimal, scale: Int): String =
    a.multiply(b).setScale(scale, RoundingMode.HALF_UP).toPlainString()
}
