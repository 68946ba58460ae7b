package com.obsatro.sdk.map.display.internal

import kotlinx.serialization.json.JsonObject

/**
 * Json data holder
 */
internal class JsonDataHolder(
    /**
     * Json object
     */
    val data: JsonObject
) {
    private val value by lazy { data.toString() }
}
