/*
 * The main colours have composable getters, so they can only be read during composition. White and
 * Divider are plain values, computed once when this file's class first loads. Each ThemeColors
 * long is converted to a ULong to build the Color.
 */
package app.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import app.theme.ThemeColors

// Kotlin-facing views of app.theme.ThemeColors: the main colours come from the colour resources.
val MainColor1: Color @Composable get() = Color(ThemeColors.getMainColor1(currentComposer, 0).toULong())
val MainColor2: Color @Composable get() = Color(ThemeColors.getMainColor2(currentComposer, 0).toULong())
val MainColor3: Color @Composable get() = Color(ThemeColors.getMainColor3(currentComposer, 0).toULong())
val MainColor4: Color @Composable get() = Color(ThemeColors.getMainColor4(currentComposer, 0).toULong())
val MainColor6: Color @Composable get() = Color(ThemeColors.getMainColor6(currentComposer, 0).toULong())
val White = Color(ThemeColors.getWhite().toULong())
val Divider = Color(ThemeColors.getDivider().toULong())
