/*
 * Gives Java code static methods on class ComposeJava for Compose modifiers, shapes, units, colour
 * schemes and composables. Java builds a modifier chain by passing the current Modifier into each
 * helper and using the one returned, so the call order matches the equivalent Kotlin chain.
 * Several helpers share a JVM name, such as padding and Text, and Java picks among them by
 * parameter count and types. The composable wrappers keep the Kotlin defaults of the calls they
 * forward to.
 */
@file:JvmName("ComposeJava")

package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import coil.compose.DefaultModelEqualityDelegate
import coil.compose.EqualityDelegate

// Java-callable forms of Compose calls whose JVM names Java can't write: Dp is a float,
// Color and TextUnit are longs on the Java side.

@JvmName("dp")
fun dp(value: Float): Dp = Dp(value)

/**
 * Appends a fixed height at the point in the chain where it is called, just as the Kotlin chain
 * would.
 */
@JvmName("height")
fun height(modifier: Modifier, height: Dp): Modifier = modifier.height(height)

/**
 * Takes all four edges in start, top, end, bottom order; start and end follow layout direction, so
 * they swap in right-to-left layouts.
 */
@JvmName("padding")
fun padding(modifier: Modifier, start: Dp, top: Dp, end: Dp, bottom: Dp): Modifier = modifier.padding(start, top, end, bottom)

/**
 * With enabled false, clicks are ignored but the element stays in place; onClickLabel and role are
 * accessibility details and may be null.
 */
@JvmName("clickable")
fun clickable(modifier: Modifier, enabled: Boolean, onClickLabel: String?, role: Role?, onClick: () -> Unit): Modifier =
    modifier.clickable(enabled, onClickLabel, role, onClick)

/**
 * Fills the shape with the colour, drawn behind the content and behind whatever later modifiers
 * draw.
 */
@JvmName("background")
fun background(modifier: Modifier, color: Color, shape: Shape): Modifier = modifier.background(color, shape)

/**
 * Applies one radius to all four corners, as in a 24dp pill-shaped button.
 */
@JvmName("RoundedCornerShape")
fun roundedCornerShape(size: Dp): RoundedCornerShape = RoundedCornerShape(size)

/**
 * Paints every non-transparent pixel in the given colour, which tints an icon or image.
 */
@JvmName("tint")
fun tint(color: Color): ColorFilter = ColorFilter.tint(color)

/**
 * Wraps the composer so that Java can run node updates through set; T is the type of the node
 * being updated.
 */
@JvmName("updater")
fun <T> updater(composer: Composer): Updater<T> = Updater(composer)

/**
 * Runs block on the node with value only when the node is new or value differs from the one last
 * recorded, as Compose's Updater.set does.
 */
@JvmName("set")
fun <T, V> set(updater: Updater<T>, value: V, block: T.(V) -> Unit) = updater.set(value, block)

/** material3 Text with the same parameters (and default mask) as its JVM form Text--4IGK_g. */
@Composable
@JvmName("Text")
fun text(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null,
    style: TextStyle = LocalTextStyle.current,
) = androidx.compose.material3.Text(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing,
    textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style)

/**
 * Gives Java callers the colour default to pass explicitly; Text then falls back to the style's
 * colour.
 */
@JvmName("unspecifiedColor")
fun unspecifiedColor(): Color = Color.Unspecified

/**
 * Means "inherit from the style", the default of Text's fontSize, letterSpacing and lineHeight.
 */
@JvmName("unspecifiedTextUnit")
fun unspecifiedTextUnit(): TextUnit = TextUnit.Unspecified

/**
 * The overflow default shared by both Text forms below.
 */
@JvmName("clip")
fun clip(): TextOverflow = TextOverflow.Clip

/**
 * Boxes the TextUnit as an object so it can be stored in a Java Object field or collection;
 * unboxTextUnit reverses this.
 */
@JvmName("boxTextUnit")
fun boxTextUnit(value: TextUnit): Any = value

/**
 * The cast fails for null or for any object that is not a boxed TextUnit.
 */
@JvmName("unboxTextUnit")
fun unboxTextUnit(value: Any?): TextUnit = value as TextUnit

/**
 * Returns the number without its unit, so 16.sp gives 16f and the unit is dropped.
 */
@JvmName("textUnitValue")
fun textUnitValue(value: TextUnit): Float = value.value

/**
 * Scales the number and keeps the unit, for example 16.sp times 1.5f is 24.sp.
 */
@JvmName("times")
fun times(value: TextUnit, factor: Float): TextUnit = value * factor

/**
 * Sets only primary, secondary and tertiary; every other colour role keeps the Material dark
 * default.
 */
@JvmName("darkScheme")
fun darkScheme(primary: Color, secondary: Color, tertiary: Color): ColorScheme =
    darkColorScheme(primary = primary, secondary = secondary, tertiary = tertiary)

/**
 * Sets only primary, secondary and tertiary; every other colour role keeps the Material light
 * default.
 */
@JvmName("lightScheme")
fun lightScheme(primary: Color, secondary: Color, tertiary: Color): ColorScheme =
    lightColorScheme(primary = primary, secondary = secondary, tertiary = tertiary)

/**
 * material3 Text for an AnnotatedString with the same parameters (and default mask) as its JVM form Text-IbK3jfQ;
 * inlineContent is taken as Map<String, *> so Java's Map<String, Object> fits.
 */
@Suppress("UNCHECKED_CAST")
@Composable
@JvmName("Text")
fun text(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    inlineContent: Map<String, *> = mapOf<String, InlineTextContent>(),
    onTextLayout: (TextLayoutResult) -> Unit = {},
    style: TextStyle = LocalTextStyle.current,
) = androidx.compose.material3.Text(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing,
    textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines,
    inlineContent as Map<String, InlineTextContent>, onTextLayout, style)

/**
 * Appends a fixed width at this point in the chain.
 */
@JvmName("width")
fun width(modifier: Modifier, width: Dp): Modifier = modifier.width(width)

/**
 * Uses the same value for width and height, so dp(24f) gives a 24 by 24 square.
 */
@JvmName("size")
fun size(modifier: Modifier, size: Dp): Modifier = modifier.size(size)

/**
 * Horizontal applies to start and end, vertical to top and bottom; its two sizes set it apart from
 * the one-size and four-size padding overloads.
 */
@JvmName("padding")
fun padding(modifier: Modifier, horizontal: Dp, vertical: Dp): Modifier = modifier.padding(horizontal, vertical)

/**
 * Applies the same inset to all four sides.
 */
@JvmName("padding")
fun padding(modifier: Modifier, all: Dp): Modifier = modifier.padding(all)

/**
 * Sets only the colour, for colouring part of an AnnotatedString.
 */
@JvmName("SpanStyle")
fun spanStyle(color: Color): SpanStyle = SpanStyle(color = color)

/**
 * Sets only colour and size; all other fields stay unspecified, so they are taken from the
 * surrounding style when styles merge.
 */
@JvmName("TextStyle")
fun textStyle(color: Color, fontSize: TextUnit): TextStyle = TextStyle(color = color, fontSize = fontSize)

/** foundation ClickableText with the same parameters (and default mask) as its JVM form ClickableText-4YKlhWE. */
@Suppress("DEPRECATION")
@Composable
@JvmName("ClickableText")
fun clickableText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    style: TextStyle = TextStyle.Default,
    softWrap: Boolean = true,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    onClick: (Int) -> Unit,
) = ClickableText(text, modifier, style, softWrap, overflow, maxLines, onTextLayout, onClick)

/** coil's AsyncImage with the same parameters (and default mask) as its JVM form AsyncImage-Vb_qNX0. */
@Composable
@JvmName("AsyncImage")
fun asyncImage(
    model: Any?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    placeholder: Painter? = null,
    error: Painter? = null,
    fallback: Painter? = error,
    onLoading: ((AsyncImagePainter.State.Loading) -> Unit)? = null,
    onSuccess: ((AsyncImagePainter.State.Success) -> Unit)? = null,
    onError: ((AsyncImagePainter.State.Error) -> Unit)? = null,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = DefaultAlpha,
    colorFilter: ColorFilter? = null,
    filterQuality: FilterQuality = DrawScope.DefaultFilterQuality,
    clipToBounds: Boolean = true,
    modelEqualityDelegate: EqualityDelegate = DefaultModelEqualityDelegate,
) = AsyncImage(model, contentDescription, modifier, placeholder, error, fallback, onLoading, onSuccess, onError, alignment,
    contentScale, alpha, colorFilter, filterQuality, clipToBounds, modelEqualityDelegate)
