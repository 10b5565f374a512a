package app.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** app.theme.ThemeColors for Kotlin callers: the same palette under the names the screens use. */
object ThemeColors {
  val mainColor1: Color @Composable get() = MainColor1
  val mainColor2: Color @Composable get() = MainColor2
  val mainColor4: Color @Composable get() = MainColor4
  @get:JvmName("white")
  val White: Color get() = app.ui.theme.White

  @Composable fun getMainColor1(): Color = MainColor1
  @Composable fun getMainColor2(): Color = MainColor2
  @Composable fun getMainColor3(): Color = MainColor3
  fun getWhite(): Color = White
  fun getDivider(): Color = Divider
}
