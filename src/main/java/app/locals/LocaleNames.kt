package app.locals

import app.settings.LocaleUtilsKt
import java.util.Locale

/** LocaleUtilsKt.getDisplayLocale under the name the shared components import. */
fun getDisplayLocale(currentLanguage: String): Locale = LocaleUtilsKt.getDisplayLocale(currentLanguage)
