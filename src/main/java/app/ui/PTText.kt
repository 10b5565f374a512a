package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Kotlin-facing form of the Java PriceTextKt.PTText_tAt2_RQ with the parameters Kotlin callers name; the others
 * are left to the Java's defaults through its $default mask (fontStyle, fontFamily, letterSpacing, textDecoration,
 * lineHeight, softWrap, style, resetKey).
 */
@Suppress("INVISIBLE_REFERENCE") // TextUnit.packedValue is internal; the Java takes the packed long
@Composable
fun PTText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    minFontSize: TextUnit = 6.sp,
    fontWeight: FontWeight? = null,
    alignment: Alignment = Alignment.TopStart,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
) = PriceTextKt.PTText_tAt2_RQ(text, modifier, color.value.toLong(), fontSize.packedValue, minFontSize.packedValue, null, fontWeight,
    null, 0L, null, alignment, 0L, overflow.hashCode(), true, maxLines, null, null, currentComposer, 0, 0,
    32 or 128 or 256 or 512 or 2048 or 8192 or 32768 or 65536)

/** The same text with the colour and sizes under the names the membership sheet gives them. */
@Composable
fun PTText(
    text: String,
    modifier: Modifier = Modifier,
    textColor: Color,
    textSize: TextUnit,
    textSizeDefault: TextUnit,
    fontWeight: FontWeight? = null,
    maxLines: Int = Int.MAX_VALUE,
) = PTText(text = text, modifier = modifier, color = textColor, fontSize = textSize, minFontSize = textSizeDefault,
    fontWeight = fontWeight, maxLines = maxLines)
