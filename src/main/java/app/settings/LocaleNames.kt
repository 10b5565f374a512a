package app.settings

import java.util.Locale

/** LocaleUtilsKt.getDisplayLocale under the top-level name the main screen imports. */
fun getDisplayLocale(currentLanguage: String): Locale = LocaleUtilsKt.getDisplayLocale(currentLanguage)
