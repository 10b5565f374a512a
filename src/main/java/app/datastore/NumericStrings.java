/*
 * Helpers that turn numeric strings into numbers and back into display text. Parsing helpers fall
 * back to a caller default instead of throwing, so unparsable text is treated like the fallback
 * value. The zero checks route through toSafeBigDecimalOrZero$default with mask 1, which makes bad
 * text count as zero. Other helpers add or strip sign marks, validate input with regexes, resize
 * decimal or percent parts of text with spans, format percentages and grouped numbers in the
 * default locale, and supply placeholders. The flag lookup reads PriceConfig's currency list. The
 * regex constant is the only shared state.
 */
package app.datastore;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import com.nortator.galnonor.api.PTCurrency;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import galnonor.config.PriceConfig;

public abstract class NumericStrings {
  /**
   * Matches loosely: an optional sign, then any run of dots, digits and 'E', so "" and "1.2.3"
   * also match; a match does not promise the text parses.
   */
  public static final Regex NUMBER_PATTERN = new Regex("^[-+]?[.\\dE]*$");

  // Bit 0 of the mask selects the default value instead of the passed one.
  public static BigDecimal toSafeBigDecimalOrZero$default(String $this$toSafeBigDecimalOrZero,
      BigDecimal defaultValue, int i, Object obj) {
    if ((i & 1) != 0) {
      defaultValue = BigDecimal.ZERO;
    }
    // With mask 1 a null default is replaced by ZERO before it reaches toSafeBigDecimal, whose
    // non-null check it would otherwise fail.
    return toSafeBigDecimal($this$toSafeBigDecimalOrZero, defaultValue);
  }

  // The same parse under the name PriceConfig.switchAmount calls it by.
  public static BigDecimal parseNumber(String text, BigDecimal defaultValue, int i, Object obj) {
    return toSafeBigDecimalOrZero$default(text, defaultValue, i, obj);
  }

  public static final String addPlusMark(String $this$addPlusMark) {
    Intrinsics.checkNotNullParameter($this$addPlusMark, "<this>");
    if (StringsKt.startsWith($this$addPlusMark, "-", false) || StringsKt.startsWith($this$addPlusMark, "+", false)) {
      return $this$addPlusMark;
    }
    int length = $this$addPlusMark.length();
    for (int i = 0; i < length; i++) {
      char it = $this$addPlusMark.charAt(i);
      // ':' follows '9', so this accepts '1' to '9' only. "0.00" stays unsigned while "0.05"
      // becomes "+0.05".
      if ('1' <= it && it < ':') {
        return "+" + $this$addPlusMark;
      }
    }
    return $this$addPlusMark;
  }

  public static double toSafeDoubleOrZero$default(String $this$toSafeDoubleOrZero,
      double defaultValue, int i, Object obj) {
    if ((i & 1) != 0) {
      defaultValue = 0.0;
    }
    return toSafeDouble($this$toSafeDoubleOrZero, defaultValue);
  }

  public static float toSafeFloatOrZero$default(String $this$toSafeFloatOrZero,
      float defaultValue, int i, Object obj) {
    if ((i & 1) != 0) {
      defaultValue = 0.0f;
    }
    return toSafeFloat($this$toSafeFloatOrZero, defaultValue);
  }

  public static final SpannableString changeDecimalSize(String $this$changeDecimalSize,
      int textSize) {
    Intrinsics.checkNotNullParameter($this$changeDecimalSize, "<this>");
    // A trailing dot already counts, because "12." splits into two parts. "12" becomes "12.00",
    // and the span then covers ".00" in textSize pixels.
    SpannableString str = StringsKt.split($this$changeDecimalSize,
        new String[]{"."}, false, 0).size() > 1
        ? new SpannableString($this$changeDecimalSize) :
        new SpannableString($this$changeDecimalSize + ".00");
    // Resizes from the first dot to the end.
    str.setSpan(new AbsoluteSizeSpan(textSize),
        StringsKt.indexOf(str, ".", 0, false), str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    return str;
  }

  public static final SpannableString changePercentSize(String $this$changePercentSize,
      int textSize) {
    Intrinsics.checkNotNullParameter($this$changePercentSize, "<this>");
    SpannableString str = new SpannableString($this$changePercentSize);
    // Only a final '%' is resized; text without one comes back with no span.
    if (StringsKt.endsWith($this$changePercentSize, "%", false)) {
      str.setSpan(new AbsoluteSizeSpan(textSize),
          StringsKt.getLastIndex($this$changePercentSize), str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    return str;
  }

  public static final CharSequence ifNullOrEmpty(CharSequence $this$ifNullOrEmpty,
      Function0<? extends CharSequence> defaultValue) {
    Intrinsics.checkNotNullParameter(defaultValue, "defaultValue");
    // The supplier runs only when the text is null or empty, so a costly default is built lazily.
    return !($this$ifNullOrEmpty == null || $this$ifNullOrEmpty.length() == 0) ? $this$ifNullOrEmpty :
    defaultValue.invoke();
  }

  public static final String ifNullOrEmpty(String $this$ifNullOrEmpty, Function0<String> defaultValue) {
    Intrinsics.checkNotNullParameter(defaultValue, "defaultValue");
    return !($this$ifNullOrEmpty == null || $this$ifNullOrEmpty.length() == 0) ? $this$ifNullOrEmpty :
    defaultValue.invoke();
  }

  public static final CharSequence ifNullOrBlank(CharSequence $this$ifNullOrBlank, Function0<? extends CharSequence> defaultValue) {
    Intrinsics.checkNotNullParameter(defaultValue, "defaultValue");
    // Unlike ifNullOrEmpty, whitespace-only text such as "  " also falls back.
    return !($this$ifNullOrBlank == null || StringsKt.isBlank($this$ifNullOrBlank)) ? $this$ifNullOrBlank :
    defaultValue.invoke();
  }

  public static final BigDecimal toSafeBigDecimal(String $this$toSafeBigDecimal,
      BigDecimal defaultValue) {
    Intrinsics.checkNotNullParameter($this$toSafeBigDecimal, "<this>");
    Intrinsics.checkNotNullParameter(defaultValue, "defaultValue");
    // Text that BigDecimal cannot read, such as "abc" or "", gives the default; "1e3" parses to
    // 1E+3.
    BigDecimal bigDecimalOrNull = StringsKt.toBigDecimalOrNull($this$toSafeBigDecimal);
    return bigDecimalOrNull == null ? defaultValue : bigDecimalOrNull;
  }

  public static final BigDecimal toSafeBigDecimal(Double $this$toSafeBigDecimal) {
    // valueOf goes through the double's shortest decimal string, so 0.1 becomes exactly 0.1; null
    // becomes ZERO.
    return $this$toSafeBigDecimal != null ? BigDecimal.valueOf($this$toSafeBigDecimal.doubleValue()) : BigDecimal.ZERO;
  }

  public static final double toSafeDouble(String $this$toSafeDouble, double defaultValue) {
    Double doubleOrNull;
    if ($this$toSafeDouble != null && (doubleOrNull = StringsKt.toDoubleOrNull($this$toSafeDouble)) != null) {
      return doubleOrNull.doubleValue();
    }
    return defaultValue;
  }

  public static final float toSafeFloat(String $this$toSafeFloat, float defaultValue) {
    Float floatOrNull;
    if ($this$toSafeFloat != null && (floatOrNull = StringsKt.toFloatOrNull($this$toSafeFloat)) != null) {
      return floatOrNull.floatValue();
    }
    return defaultValue;
  }

  public static final int toSafeInt(String $this$toSafeInt, int defaultValue) {
    Integer intOrNull;
    // Text out of int range, such as "3000000000", or with a fraction, such as "1.5", yields the
    // default.
    if ($this$toSafeInt != null && (intOrNull = StringsKt.toIntOrNull($this$toSafeInt)) != null) {
      return intOrNull.intValue();
    }
    return defaultValue;
  }

  public static final long toSafeLong(String $this$toSafeLong, long defaultValue) {
    Long longOrNull;
    if ($this$toSafeLong != null && (longOrNull = StringsKt.toLongOrNull($this$toSafeLong)) != null) {
      return longOrNull.longValue();
    }
    return defaultValue;
  }

  public static final Regex getPATTERN_NUMBER() {
    return NUMBER_PATTERN;
  }

  public static final boolean isFloat(String $this$isFloat) {
    Intrinsics.checkNotNullParameter($this$isFloat, "<this>");
    // Compiled on every call. Unlike NUMBER_PATTERN it rejects 'E', and it accepts "" and "." as
    // true.
    return Pattern.compile("^[-\\+]?[.\\d]*$").matcher($this$isFloat).matches();
  }

  public static final boolean startsWithPlus(String $this$startsWithPlus) {
    // A sign followed directly by a digit is required, so "+.5" and "+" give false.
    return $this$startsWithPlus != null ? new Regex("^\\+\\d.*").matches($this$startsWithPlus) : false;
  }

  public static final boolean startsWithMinus(String $this$startsWithMinus) {
    return $this$startsWithMinus != null ? new Regex("^-\\d.*").matches($this$startsWithMinus) : false;
  }

  public static final String removePlusMark(String $this$removePlusMark) {
    Intrinsics.checkNotNullParameter($this$removePlusMark, "<this>");
    // A lone "+" is kept as is, and only one mark is removed.
    return $this$removePlusMark.length() > 1 && StringsKt.startsWith($this$removePlusMark, "+", false) ? $this$removePlusMark.substring(1) : $this$removePlusMark;
  }

  public static final String removeMinusMark(String $this$removeMinusMark) {
    Intrinsics.checkNotNullParameter($this$removeMinusMark, "<this>");
    return $this$removeMinusMark.length() > 1 && StringsKt.startsWith($this$removeMinusMark, "-", false) ? $this$removeMinusMark.substring(1) : $this$removeMinusMark;
  }

  public static final String removePlusAndMinusMark(String $this$removePlusAndMinusMark) {
    Intrinsics.checkNotNullParameter($this$removePlusAndMinusMark, "<this>");
    // Strips a single leading mark, so "+-3" becomes "-3".
    return $this$removePlusAndMinusMark.length() > 1 && (StringsKt.startsWith($this$removePlusAndMinusMark, "+", false) || StringsKt.startsWith($this$removePlusAndMinusMark, "-", false)) ? $this$removePlusAndMinusMark.substring(1) : $this$removePlusAndMinusMark;
  }

  public static final boolean isValidNumber(String $this$isValidNumber) {
    // No sign, no leading zero and at most five decimals: "0.12345" and "5." pass, "012" and
    // "1.123456" fail.
    Pattern nClose = Pattern.compile("[1-9]\\d*\\.?\\d{0,5}|0(\\.\\d{0,5})?");
    return $this$isValidNumber != null && $this$isValidNumber.length() != 0 && nClose.matcher($this$isValidNumber).matches();
  }

  public static final String orHyphen(String $this$orHyphen) {
    return $this$orHyphen == null || $this$orHyphen.length() == 0 ? "--" : $this$orHyphen;
  }

  public static final String orNothing(String $this$orNothing) {
    return $this$orNothing == null || $this$orNothing.length() == 0? "暂无" : $this$orNothing;
  }

  public static final boolean isNullOrHyphenWithSpace(String $this$isNullOrHyphenWithSpace) {
    // An empty string is neither null nor "--", so it returns false even though orHyphen would
    // render it as "--".
    return $this$isNullOrHyphenWithSpace == null || Intrinsics.areEqual($this$isNullOrHyphenWithSpace, "--");
  }

  public static final boolean isEmptyOrZero(String $this$isEmptyOrZero) {
    Intrinsics.checkNotNullParameter($this$isEmptyOrZero, "<this>");
    // Unparsable text counts as zero here, so "abc" returns true.
    return $this$isEmptyOrZero.length() == 0 || toSafeBigDecimalOrZero$default($this$isEmptyOrZero, null, 1, null).compareTo(BigDecimal.ZERO) == 0;
  }

  public static final boolean isNotEmptyOrZero(String $this$isNotEmptyOrZero) {
    Intrinsics.checkNotNullParameter($this$isNotEmptyOrZero, "<this>");
    return $this$isNotEmptyOrZero.length() > 0 && toSafeBigDecimalOrZero$default($this$isNotEmptyOrZero, null, 1, null).compareTo(BigDecimal.ZERO) != 0;
  }

  public static final boolean isNotNullOrEmpty(CharSequence $this$isNotNullOrEmpty) {
    return ($this$isNotNullOrEmpty == null || $this$isNotNullOrEmpty.length() == 0) ? false : true;
  }

  public static final boolean isNotNullOrEmptyOrZero(String $this$isNotNullOrEmptyOrZero) {
    // Null, empty, zero or unparsable text all give false; "0.0" is false and "0.01" true.
    return ($this$isNotNullOrEmptyOrZero == null || $this$isNotNullOrEmptyOrZero.length() == 0 || toSafeBigDecimalOrZero$default($this$isNotNullOrEmptyOrZero, null, 1, null).compareTo(BigDecimal.ZERO) == 0) ? false : true;
  }

  public static final String safeRemoveNewLine(String $this$safeRemoveNewLine) {
    Intrinsics.checkNotNullParameter($this$safeRemoveNewLine, "<this>");
    List<String> lines = StringsKt.split($this$safeRemoveNewLine,
        new String[]{"\n"}, false, 0);
    if (lines.size() <= 1) {
      return $this$safeRemoveNewLine;
    }
    StringBuffer outputStrBuf = new StringBuffer();
    for (String line : lines) {
      Character lastChar = StringsKt.lastOrNull(line);
      String lastCharStr = lastChar != null ? lastChar.toString() : "";
      // Java's \w covers only ASCII letters, digits and '_'. "a\nb" becomes "a；b；" with a trailing
      // mark, while a line ending in a CJK character or '\r' gets none.
      if (new Regex("\\w").matches(lastCharStr)) {
        outputStrBuf.append(line + "；");
      } else {
        outputStrBuf.append(line);
      }
    }
    String stringBuffer = outputStrBuf.toString();
    Intrinsics.checkNotNullExpressionValue(stringBuffer, "toString(...)");
    return stringBuffer;
  }

  public static final String number2Percent(String $this$number2Percent,
      boolean with_plus) {
    Intrinsics.checkNotNullParameter($this$number2Percent, "<this>");
    try {
      NumberFormat nf = NumberFormat.getPercentInstance();
      nf.setMaximumFractionDigits(2);
      nf.setMinimumFractionDigits(2);
      // The input is a fraction: "0.1234" formats as "12.34%" in an English locale, and other
      // locales change separators.
      float num = toSafeFloatOrZero$default($this$number2Percent, 0.0f, 1, null);
      // Zero and unparsable text both return "0.00%" early, so no plus mark is added to them.
      if (num == 0.0f) {
        return "0.00%";
      }
      String formattedString = nf.format(Float.valueOf(num));
      if (with_plus) {
        Intrinsics.checkNotNull(formattedString);
        return addPlusMark(formattedString);
      }
      return formattedString;
    } catch (Exception e) {
      return "0.00%";
    }
  }

  public static final String tenThousandConvert(String $this$tenThousandConvert) {
    Intrinsics.checkNotNullParameter($this$tenThousandConvert, "<this>");
    // Shorter strings are returned unchanged.
    if ($this$tenThousandConvert.length() < 5) {
      return $this$tenThousandConvert;
    }
    StringBuffer tempStr = new StringBuffer($this$tenThousandConvert.subSequence(0,
        $this$tenThousandConvert.length() - 2));
    // Drops the last two characters and puts a dot before the last two that remain, so "123456"
    // gives "12.34w" and "12345" gives "1.23w".
    String stringBuffer = tempStr.insert(tempStr.length() - 2, ".").append("w").toString();
    Intrinsics.checkNotNull(stringBuffer);
    return stringBuffer;
  }

  public static final String number2Thousand(String $this$number2Thousand) {
    Intrinsics.checkNotNullParameter($this$number2Thousand, "<this>");
    String bareInput = $this$number2Thousand;
    boolean hasPercent = StringsKt.endsWith($this$number2Thousand, "%", false);
    if (hasPercent) {
      String substring = bareInput.substring(0, $this$number2Thousand.length() - 1);
      Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
      bareInput = substring;
    }
    Double bareDouble = StringsKt.toDoubleOrNull(bareInput);
    // Text that is not a number once a trailing '%' is removed is returned unchanged.
    if (bareDouble == null) {
      return $this$number2Thousand;
    }
    double number = bareDouble.doubleValue();
    boolean isPlus = StringsKt.startsWith($this$number2Thousand, "+", false);
    NumberFormat nf = NumberFormat.getNumberInstance();
    // Index of the first '.', or -1 when there is none.
    int dotIndex = -1;
    int length = $this$number2Thousand.length();
    for (int i = 0; i < length; i++) {
      if ($this$number2Thousand.charAt(i) == '.') {
        dotIndex = i;
        break;
      }
    }
    if (dotIndex != -1) {
      // Keeps as many fraction digits as the input shows after its first dot, minus the '%'. For
      // "1234.50%" that is 8 - 4 - 2 = 2, which yields "1,234.50%" in an English locale. A minimum
      // above the default maximum also raises the maximum.
      nf.setMinimumFractionDigits(($this$number2Thousand.length() - dotIndex) - (!hasPercent ? 1 : 2));
    }
    // The formatter prints '-' itself but never '+', so a leading '+' is put back by hand.
    String resultStr = isPlus ? "+" : "";
    return resultStr + nf.format(number) + (!hasPercent ? "" : "%");
  }

  public static final float percentToFloat(String $this$percentToFloat, float defaultValue) {
    String str;
    if ($this$percentToFloat == null || (str = StringsKt.replace($this$percentToFloat, "%", "", false)) == null) {
      return defaultValue;
    }
    // Every '%' is removed and the number is not scaled, so "12.5%" gives 12.5f.
    return toSafeFloat(str, defaultValue);
  }

  public static final String toCountryFlagEmoji(String $this$toCountryFlagEmoji) {
    // Only two-letter codes are looked up; anything else gives "".
    if ($this$toCountryFlagEmoji != null && $this$toCountryFlagEmoji.length() != 0 && $this$toCountryFlagEmoji.length() == 2 && Character.isLetter($this$toCountryFlagEmoji.charAt(0)) && Character.isLetter($this$toCountryFlagEmoji.charAt(1))) {
      Iterator<PTCurrency> it = PriceConfig.getRealCurrencyList().iterator();
      while (true) {
        if (!it.hasNext()) {
          break;
        }
        PTCurrency ptCurrency = it.next();
        // The first currency whose country code equals the mapped code supplies the flag; a null
        // flag or no match gives "".
        if (Intrinsics.areEqual(ptCurrency.getCountry_code(), CurrencyCodes.getMapToEuCode($this$toCountryFlagEmoji))) {
          String flag = ptCurrency.getFlag();
          return flag == null ? "" : flag;
        }
      }
    }
    return "";
  }
}
