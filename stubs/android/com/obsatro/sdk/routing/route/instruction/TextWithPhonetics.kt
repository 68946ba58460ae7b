// Stand-in for a missing part of the SDK: a name with its pronunciation.
package com.obsatro.sdk.routing.route.instruction

/**
 * A name and, when known, how to pronounce it.
 *
 * @property plainText The name as written.
 * @property phonetics Its pronunciation in the phonetic alphabet asked for.
 * @property phoneticsLanguageCode Language of the pronunciation.
 */
public data class TextWithPhonetics(
    public val plainText: String,
    public val phonetics: String? = null,
    public val phoneticsLanguageCode: String? = null,
)
