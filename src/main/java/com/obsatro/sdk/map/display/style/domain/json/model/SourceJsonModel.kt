/*
 * Models a style source for kotlinx.serialization, reading only its tiles list.
 */
package com.obsatro.sdk.map.display.style.domain.json.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class SourceJsonModel(
    @SerialName(TILES_KEY)
    val tiles: List<String> = EMPTY_TILES_LIST,
) {
    internal companion object {
        internal const val TILES_KEY = "tiles"
        /**
         * Fills tiles when the key is absent, so decoding yields an empty list.
         */
        private val EMPTY_TILES_LIST: List<String> = emptyList()
    }
}
