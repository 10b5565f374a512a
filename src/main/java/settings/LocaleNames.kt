package settings

import app.settings.LocaleUtilsKt
import java.util.Locale

/** LocaleUtilsKt.getDisplayLocale under the name the settings screen imports. */
fun getDisplayLocale(currentLanguage: String): Locale = LocaleUtilsKt.getDisplayLocale(currentLanguage)
