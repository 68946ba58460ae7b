// Stand-in for a missing part of the SDK: a generated announcement text.
package com.obsatro.sdk.navigation.verbalmessagegeneration

import java.util.Locale

/**
 * The [text] of an announcement in the language of [locale].
 */
public data class VerbalMessage(
    public val text: String,
    public val locale: Locale,
)
