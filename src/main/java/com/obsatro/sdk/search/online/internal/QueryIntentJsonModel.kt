/*
 * Serializable query intent carrying only a string type.
 */
package com.obsatro.sdk.search.online.internal

import kotlinx.serialization.Serializable

@Serializable
internal data class QueryIntentJsonModel(
    val type: String,
) {
    companion object
}
