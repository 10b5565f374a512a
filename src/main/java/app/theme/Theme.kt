package app.theme

import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext

/**
 * Builds the app's Material theme. It chooses between wallpaper-based dynamic colours and the two
 * fixed schemes below.
 */

/**
 * Dark fallback used when dynamicColor is false or the platform is below API 31.
 */
val DarkColorScheme: ColorScheme = darkColorScheme(primary = Color(ThemeColors.getPurple80().toULong()), secondary = Color(ThemeColors.getPurpleGrey80().toULong()),
        tertiary = Color(ThemeColors.getPink80().toULong()))
val LightColorScheme: ColorScheme = lightColorScheme(primary = Color(ThemeColors.getPurple40().toULong()), secondary = Color(ThemeColors.getPurpleGrey40().toULong()),
        tertiary = Color(ThemeColors.getPink40().toULong()))

/**
 * darkTheme defaults to the system setting and dynamicColor defaults to true.
 */
@Composable
fun GalnoNorTheme(
        darkTheme: Boolean = isSystemInDarkTheme(),
        dynamicColor: Boolean = true,
        content: @Composable () -> Unit) {
    val colorScheme = when {
        // Dynamic colors are only available on Android 12 (API 31) and later
        dynamicColor &&
                Build.VERSION.SDK_INT >= 31 -> {
            val context = LocalContext.current
            if (darkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
        }
        darkTheme -> DarkColorScheme
        else -> LightColorScheme
    }
    MaterialTheme(colorScheme = colorScheme, typography = Typography, content = content)
}
