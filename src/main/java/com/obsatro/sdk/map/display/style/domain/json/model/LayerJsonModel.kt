/*
 * Models one style layer for kotlinx.serialization: only id is required, the other fields default
 * to null when absent, and metadata keeps raw JSON of any shape.
 */
package com.obsatro.sdk.map.display.style.domain.json.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * The JSON key id fills the name property; if it is missing, decoding throws.
 */
@Serializable
internal data class LayerJsonModel(
    @SerialName(ID_KEY)
    val name: String,
    @SerialName(SOURCE_KEY)
    val source: String? = null,
    @SerialName(LAYOUT_KEY)
    val layout: LayoutJsonModel? = null,
    @SerialName(METADATA_KEY)
    val metadata: JsonElement? = null,
    @SerialName(TYPE_KEY)
    val type: String? = null,
) {

    internal companion object {
        internal const val ID_KEY = "id"
        internal const val SOURCE_KEY = "source"
        internal const val LAYOUT_KEY = "layout"
        internal const val METADATA_KEY = "metadata"
        internal const val TYPE_KEY = "type"
    }
}
