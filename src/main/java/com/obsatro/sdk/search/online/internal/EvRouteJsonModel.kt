/*
 * Serializable route of coordinate lists. @Required makes decoding fail when type is absent,
 * despite its default.
 */
package com.obsatro.sdk.search.online.internal

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
internal data class EvRouteJsonModel(
    val coordinates: List<List<Double>>,
    @Required
    val type: String = "LineString",
) {
    companion object
}
