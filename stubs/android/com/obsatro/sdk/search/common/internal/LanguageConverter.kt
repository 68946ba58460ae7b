// Stand-in for missing parts of the SDK: com.obsatro.sdk.search.common.internal.LanguageConverter and
// LanguageConverterInterface.
package com.obsatro.sdk.search.common.internal

import java.util.Locale

/** Turns a locale into the language parameter of the search service. */
internal interface LanguageConverterInterface {
    fun convert(locale: Locale?): String?
}

/** The IETF language tag of the locale, such as "en-GB"; null for no locale. */
internal object LanguageConverter : LanguageConverterInterface {
    override fun convert(locale: Locale?): String? = locale?.toLanguageTag()
}
