// Stand-in for missing parts of the SDK: the horizon engine's request for traffic data and the
// traffic events projected on the map that answer it.
package com.obsatro.sdk.navigation.horizon.dataproviders.traffic

import com.obsatro.sdk.location.GeoBoundingBox
import com.obsatro.sdk.navigation.horizon.dataadapter.GeoMapReferences
import com.obsatro.sdk.navigation.horizon.dataproviders.common.DataRequest
import com.obsatro.sdk.traffic.MapMatchedTrafficEvent

/**
 * A request [requestId] for the traffic of the areas [bbox] on the map [mapVersionId].
 */
internal class TrafficDataRequest(val requestId: UInt, bbox: List<GeoBoundingBox>, mapVersionId: UInt) : DataRequest {
    val mapAreas: List<GeoBoundingBox> = bbox
    val mapId: UInt = mapVersionId
}

/** A traffic event and its map references. */
data class ProjectedTrafficData(
    val mapMatchedTrafficEvent: MapMatchedTrafficEvent,
    val geoMapReferences: GeoMapReferences,
)
