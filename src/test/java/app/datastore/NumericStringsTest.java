/*
 * Pins NumericStrings' parsing, validation and formatting helpers to concrete inputs and outputs,
 * under Robolectric for the Android SpannableString and span classes.
 */
package app.datastore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import java.math.BigDecimal;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NumericStringsTest {

  @Test public void parsingFallsBackToDefaults() {
    assertEquals(7, NumericStrings.toSafeInt("abc", 7));
    // The generated $default bridge lets Java use the Kotlin default for the omitted second
    // argument.
    assertEquals(new BigDecimal("12.5"), NumericStrings.toSafeBigDecimalOrZero$default("12.5", null, 1, null));
    assertEquals(BigDecimal.ZERO, NumericStrings.toSafeBigDecimalOrZero$default("x", null, 1, null));
    assertEquals(0.1, NumericStrings.toSafeBigDecimal(0.1d).doubleValue(), 0);
    // Both percent signs are stripped, leaving 12.5, so the fallback of -1 is not used.
    assertEquals(12.5f, NumericStrings.percentToFloat("12.5%%", -1), 0);
  }

  @Test public void emptyOrZeroAndValidNumbers() {
    assertTrue(NumericStrings.isEmptyOrZero(""));
    // Text that does not parse counts as empty or zero, just like a blank string or "0.00".
    assertTrue(NumericStrings.isEmptyOrZero("0.00"));
    assertTrue(NumericStrings.isEmptyOrZero("abc"));
    assertFalse(NumericStrings.isEmptyOrZero("0.5"));
    // At most five decimals are accepted, and a trailing dot is fine; a zero may lead only as the
    // sole integer digit, so "0" and "0." pass while "01" and "007" fail.
    assertTrue(NumericStrings.isValidNumber("0.12345"));
    assertFalse(NumericStrings.isValidNumber("0.123456"));
    assertTrue(NumericStrings.isValidNumber("10."));
    assertTrue(NumericStrings.isValidNumber("0"));
    assertTrue(NumericStrings.isValidNumber("0."));
    assertFalse(NumericStrings.isValidNumber("01"));
    assertFalse(NumericStrings.isValidNumber("007"));
  }

  @Test public void signsAndFormatting() {
    // A positive value gains "+"; a zero, even with a percent sign, stays unsigned.
    assertEquals("+0.05", NumericStrings.addPlusMark("0.05"));
    assertEquals("0.00%", NumericStrings.addPlusMark("0.00%"));
    assertEquals("+", NumericStrings.removePlusMark("+"));
    // 123456 becomes 12.3456 ten-thousands and is cut to 12.34, not rounded to 12.35; values below
    // ten thousand are left untouched.
    assertEquals("12.34w", NumericStrings.tenThousandConvert("123456"));
    assertEquals("1234", NumericStrings.tenThousandConvert("1234"));
    // The value is scaled by 100 and shown with two decimals; with the flag set, positives get "+"
    // and negatives keep "-".
    assertEquals("+12.34%", NumericStrings.number2Percent("0.1234", true));
    assertEquals("-50.00%", NumericStrings.number2Percent("-0.5", true));
    // Grouping applies to the digits only, so the leading plus stays in front.
    assertEquals("+1,234,567", NumericStrings.number2Thousand("+1234567"));
    // Each newline becomes a full-width semicolon and one more is added at the end, but a newline
    // right after "。" is dropped without one.
    assertEquals("ab；cd；", NumericStrings.safeRemoveNewLine("ab\ncd"));
    assertEquals("ab。cd；", NumericStrings.safeRemoveNewLine("ab。\ncd"));
  }

  @Test public void decimalPartIsShownSmaller() {
    // "12" is padded to "12.00", and the single size span runs from index 2 to 5, covering ".00"
    // including the point.
    SpannableString text = NumericStrings.changeDecimalSize("12", 20);
    assertEquals("12.00", text.toString());
    AbsoluteSizeSpan[] spans = text.getSpans(0, text.length(), AbsoluteSizeSpan.class);
    assertEquals(1, spans.length);
    assertEquals(2, text.getSpanStart(spans[0]));
    assertEquals(5, text.getSpanEnd(spans[0]));
  }

  @Test public void flagComesFromTheCurrencyOfTheCountry() {
    // The flag comes from the country's currency, so DE gives the euro flag; a three-letter code
    // or an unknown country gives an empty string.
    assertEquals("🇯🇵", NumericStrings.toCountryFlagEmoji("JP"));
    assertEquals("🇪🇺", NumericStrings.toCountryFlagEmoji("DE"));
    assertEquals("", NumericStrings.toCountryFlagEmoji("USA"));
    assertEquals("", NumericStrings.toCountryFlagEmoji("QQ"));
  }
}
