/*
 * Text with phonetic form and language code; each field defaults to null when absent.
 */
package com.obsatro.sdk.routing.online.internal

import kotlinx.serialization.Serializable

@Serializable
internal data class TextWithPhoneticsV2JsonModel(
    val text: String? = null,
    val phonetic: String? = null,
    val phoneticLanguageCode: String? = null,
)
