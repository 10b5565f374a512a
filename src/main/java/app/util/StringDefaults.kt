@file:JvmName("StringDefaults")

package app.util

import java.util.Locale

/** The country-only Locale of a country code, [default]'s when the code is null. */
fun withDefault(countryCode: String?, default: String = ""): Locale = Locale("", countryCode ?: default)
