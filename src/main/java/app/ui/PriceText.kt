@file:JvmName("PriceTextKt")

package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Text that shrinks its font in 10% steps until autoShrinkText accepts the layout, placed in a
 * box aligned by alignment. Each parameter has a 3-bit slot: the first ten are in
 * changed and the rest in changed1. Bit n of defaults selects the default for the n-th
 * parameter.
 */
// In the compiled form (FPText_wH4Nyv8(..., Composer, int changed, int changed1, int defaults)):
// style and resetKey are never marked static up front, because their defaults are
// computed during composition. When defaulted, their slots are cleared once the value
// is known, so no stale same or changed state is passed on.
// The body is skipped only when the lowest bit of changed is clear and every slot has its
// low bit set (value 2 or 6, not 4 or 0), and the composer allows skipping. Adding or
// removing a parameter means the Compose compiler rebuilds these masks and expected values.
// Restart calls set the lowest bit of changed (the restart lambda does). Together with the
// composer check, this path reuses the values resolved on the previous run instead of
// applying defaults again.
// The restart captures the values resolved in this run, including computed defaults
// such as style and the reset key, together with the original changed, changed1 and
// defaults masks.
@JvmName("FPText_wH4Nyv8")
@Composable
fun FPText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    minFontSize: TextUnit = 6.sp,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    alignment: Alignment = Alignment.TopStart,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    inlineContent: Map<String, InlineTextContent> = emptyMap(),
    // The style default comes from the local text style at this point in
    // composition, so its slot is cleared and left for the callee to compare.
    style: TextStyle = LocalTextStyle.current,
    // The default key is the text length, so only a length change restarts
    // shrinking. For example, "9.99" to "1.23" keeps the current size.
    resetKey: Any = text.length,
) {
    // Content sits in a box aligned by alignment. Box creates or reuses
    // its layout node and sets the measure policy, locals, key hash and modifier on it.
    Box(modifier = modifier, contentAlignment = alignment) {
        // Whether the text may be drawn; reset whenever the key changes.
        // Keyed only on resetKey, so the flag starts false again on every key change
        // and the text stays hidden until the layout callback accepts a size.
        val drawFlag = remember(resetKey) { mutableStateOf(false) }
        // The font size actually used, starting from the requested one.
        // Keyed only on resetKey, so a new fontSize argument with the same key keeps
        // the previously shrunk size. Under the default key, a different text of the same
        // length keeps it too.
        val sizeState = remember(resetKey) {
            // Each new key starts again from the requested fontSize.
            mutableStateOf(fontSize)
        }
        // Remembered per drawFlag; after a key change the new flag needs a new lambda,
        // because the old one reads the old flag.
        val content: ContentDrawScope.() -> Unit = remember(drawFlag) { { drawIfFlagged(drawFlag) } }
        val drawModifier = Modifier.drawWithContent(content)
        val size = sizeState.value
        // The callback captures minFontSize, so it is rebuilt when the minimum changes, as well as
        // when either state object is replaced.
        val onTextLayout: (TextLayoutResult) -> Unit = remember(sizeState, minFontSize, drawFlag) {
            { result -> autoShrinkText(minFontSize, sizeState, drawFlag, result) }
        }
        // Text gets drawModifier, since modifier went to the enclosing box. It gets the
        // size read from sizeState rather than fontSize, so each shrink recomposes it.
        Text(
            text = text,
            modifier = drawModifier,
            color = color,
            fontSize = size,
            fontStyle = fontStyle,
            fontWeight = fontWeight,
            fontFamily = fontFamily,
            letterSpacing = letterSpacing,
            textDecoration = textDecoration,
            lineHeight = lineHeight,
            overflow = overflow,
            softWrap = softWrap,
            maxLines = maxLines,
            inlineContent = inlineContent,
            onTextLayout = onTextLayout,
            style = style,
        )
    }
}

/**
 * Same auto-shrinking text for a plain String with no inline content. Its parameter slots
 * match FPText except that there is no inlineContent slot in changed1.
 */
// On restart (the restart lambda's call) the lowest bit of changed is set, so the restarted call never
// skips its body.
@JvmName("PTText_tAt2_RQ")
@Composable
fun PTText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    minFontSize: TextUnit = 6.sp,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    alignment: Alignment = Alignment.TopStart,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    // The style default comes from the local text style here, so its slot is
    // cleared rather than claiming a known state.
    style: TextStyle = LocalTextStyle.current,
    // As in FPText, the default reset key is the text length, so only a length
    // change restarts shrinking.
    resetKey: Any = text.length,
) {
    // The string is wrapped with no spans. Every default was resolved above, so FPText
    // receives defaults 0 and applies none of its own.
    FPText(
        text = AnnotatedString(text),
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        minFontSize = minFontSize,
        fontStyle = fontStyle,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        letterSpacing = letterSpacing,
        textDecoration = textDecoration,
        alignment = alignment,
        lineHeight = lineHeight,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        inlineContent = emptyMap(),
        style = style,
        resetKey = resetKey,
    )
}

// While the laid-out text overflows, shrink the font by 10% as long as it stays at or above the minimum size,
// and keep it hidden; once it fits (or cannot shrink further) allow drawing.
private fun autoShrinkText(minFontSize: TextUnit, sizeState: MutableState<TextUnit>, drawFlag: MutableState<Boolean>, it: TextLayoutResult) {
    // Shrinks only while it.hasVisualOverflow is true and one more 10% step would stay at or above
    // minFontSize; otherwise the current size is accepted. Example: a requested 20 with
    // minimum 6 goes 18, 16.2, 14.58 and so on. It stops after 11 steps at about 6.28, since
    // the next step (about 5.65) would fall below 6.
    if (it.hasVisualOverflow && sizeState.value.value * 0.9f >= minFontSize.value) {
        // The flag is cleared before the size changes, so the rejected layout is never
        // painted. The new size is read during composition, which lays the text out again and
        // calls back here.
        drawFlag.value = false
        // Keeps the unit type of the current size and scales only its value. The size only
        // ever decreases here; it returns to fontSize only when the reset key changes.
        sizeState.value = sizeState.value * 0.9f
    } else {
        drawFlag.value = true
    }
}

private fun ContentDrawScope.drawIfFlagged(drawFlag: MutableState<Boolean>) {
    // drawContent runs only while the flag is true; while a size is still being tried, this draw step
    // does nothing.
    if (drawFlag.value) {
        drawContent()
    }
}
