@file:JvmName("ThemeTypography")

package app.theme

import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer

val Typography = Typography()

/**
 * Kotlin-facing form of the Java ThemeKt.GalnoNorTheme: darkTheme and dynamicColor take their defaults
 * ($default bits 1 and 2: the system setting and true). A composable lambda is a Function2<Composer, Int, Unit>.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun GalnoNorTheme(content: @Composable () -> Unit) =
    ThemeKt.GalnoNorTheme(false, true, content as Function2<Composer, Int, Unit>, currentComposer, 0, 3)
