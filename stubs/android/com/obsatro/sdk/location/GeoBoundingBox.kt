// Stand-in for a missing part of the SDK: com.obsatro.sdk.location.GeoBoundingBox.
package com.obsatro.sdk.location

/**
 * A rectangle on the map, given by its north-west and south-east corners.
 */
public data class GeoBoundingBox(val topLeft: GeoPoint, val bottomRight: GeoPoint) {

    public companion object {
        /** The smallest box that holds all [coordinates]; there must be at least one. */
        public fun fromCoordinates(coordinates: List<GeoPoint>): GeoBoundingBox {
            require(coordinates.isNotEmpty()) { "A bounding box needs at least one coordinate" }
            return GeoBoundingBox(
                GeoPoint(coordinates.maxOf { it.latitude }, coordinates.minOf { it.longitude }),
                GeoPoint(coordinates.minOf { it.latitude }, coordinates.maxOf { it.longitude }),
            )
        }
    }
}
