/*
 * Serializable route holding its points as LatLonJsonModel values.
 */
package com.obsatro.sdk.search.online.internal

import kotlinx.serialization.Serializable

@Serializable
internal data class RouteJsonModel(
    val points: List<LatLonJsonModel>,
) {
    companion object
}
