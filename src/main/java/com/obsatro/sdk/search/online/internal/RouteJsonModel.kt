package com.obsatro.sdk.search.online.internal

import com.obsatro.sdk.search.online.internal.deserializer.model.GeoPointJsonModel
import kotlinx.serialization.Serializable

/**
 * A missing points key fails decoding; an empty array is accepted.
 */
@Serializable
internal data class RouteJsonModel(
    val points: List<GeoPointJsonModel>,
) {
    companion object
}
