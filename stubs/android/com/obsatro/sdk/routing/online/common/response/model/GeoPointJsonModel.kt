// Stand-in for a missing part of the SDK: a coordinate as the online routing service reads and writes it.
package com.obsatro.sdk.routing.online.common.response.model

import kotlinx.serialization.Serializable

/**
 * A coordinate in routing JSON.
 *
 * @property latitude Latitude in degrees.
 * @property longitude Longitude in degrees.
 */
@Serializable
public data class GeoPointJsonModel(
    val latitude: Double,
    val longitude: Double,
)
