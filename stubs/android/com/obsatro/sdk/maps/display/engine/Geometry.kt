// Stand-in for a missing part of the SDK: the map engine's plain value types (coordinates, screen
// points, regions, margins). The native map engine is not rebuilt; see Map.kt.
package com.obsatro.sdk.maps.display.engine

/** A geographic coordinate in degrees. Latitudes outside [-90, 90] are not valid. */
class Coordinate(val latitude: Double, val longitude: Double) {
    val isValid: Boolean
        get() = latitude in -90.0..90.0 && longitude in -180.0..180.0 && !latitude.isNaN() && !longitude.isNaN()

    override fun toString() = "Coordinate($latitude, $longitude)"
}

/** A region spanned by its south-west and north-east corners. */
class CoordinateRegion(val southWest: Coordinate, val northEast: Coordinate) {
    val isValid: Boolean
        get() = southWest.isValid && northEast.isValid && southWest.latitude <= northEast.latitude
}

/** A point on the map surface in pixels. */
class Point(val x: Int, val y: Int) {
    override fun toString() = "Point($x, $y)"
}

/** Margins in pixels that keep the camera's focus clear of covered edges. */
class Margins(val left: Int, val top: Int, val right: Int, val bottom: Int)

/** The visible surface, as its top-left and bottom-right pixels. */
class Viewport(val topLeft: Point, val bottomRight: Point)

/** The geographic bounds of what the map shows. */
class Bounds(val coordinateRegion: CoordinateRegion)

/** The routes handed to a route overview, as their coordinates. */
class RouteVector {
    private val routes = mutableListOf<List<Coordinate>>()

    fun add(route: List<Coordinate>) {
        routes.add(route)
    }

    fun clear() = routes.clear()

    fun size(): Long = routes.size.toLong()

    operator fun get(index: Int): List<Coordinate> = routes[index]

    /** Frees the vector; it is empty afterwards. */
    fun delete() = routes.clear()
}
