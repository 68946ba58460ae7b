// Stand-in for a missing part of the SDK: com.obsatro.sdk.location.GeoBoundingBox.
package com.obsatro.sdk.location

/**
 * A rectangle on the map, given by its north-west and south-east corners.
 */
public data class GeoBoundingBox(val topLeft: GeoPoint, val bottomRight: GeoPoint) {

    /** Whether [point] lies in the box, edges included. */
    public fun contains(point: GeoPoint): Boolean =
        point.latitude in bottomRight.latitude..topLeft.latitude &&
            point.longitude in topLeft.longitude..bottomRight.longitude

    /** Whether [segment] runs through the box: an end lies in it or the segment crosses an edge. */
    public fun intersectsWith(segment: GeoLineSegment): Boolean {
        if (contains(segment.start) || contains(segment.end)) return true
        val corners = toCoordinates()
        return corners.indices.any { i -> crosses(segment.start, segment.end, corners[i], corners[(i + 1) % corners.size]) }
    }

    /** The four corners, clockwise from the top left. */
    public fun toCoordinates(): List<GeoPoint> = listOf(
        topLeft,
        GeoPoint(topLeft.latitude, bottomRight.longitude),
        bottomRight,
        GeoPoint(bottomRight.latitude, topLeft.longitude),
    )

    public companion object {
        /** The smallest box that holds all [coordinates]; there must be at least one. */
        public fun fromCoordinates(coordinates: List<GeoPoint>): GeoBoundingBox {
            require(coordinates.isNotEmpty()) { "A bounding box needs at least one coordinate" }
            return GeoBoundingBox(
                GeoPoint(coordinates.maxOf { it.latitude }, coordinates.minOf { it.longitude }),
                GeoPoint(coordinates.minOf { it.latitude }, coordinates.maxOf { it.longitude }),
            )
        }

        /** Whether the segments a-b and c-d cross, taking the coordinates as plane coordinates. */
        private fun crosses(a: GeoPoint, b: GeoPoint, c: GeoPoint, d: GeoPoint): Boolean =
            side(a, b, c) * side(a, b, d) <= 0 && side(c, d, a) * side(c, d, b) <= 0

        private fun side(a: GeoPoint, b: GeoPoint, p: GeoPoint): Double = Math.signum(
            (b.longitude - a.longitude) * (p.latitude - a.latitude) - (b.latitude - a.latitude) * (p.longitude - a.longitude),
        )
    }
}
