package theme

import androidx.compose.runtime.Composable
import app.theme.GalnoNorTheme

/** The app theme under the name MainActivity calls it by. */
@Composable
fun PriceTranslatorTheme(content: @Composable () -> Unit) = GalnoNorTheme(content)
