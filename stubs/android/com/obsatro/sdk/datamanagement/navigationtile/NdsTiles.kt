// Stand-in for a missing part of the SDK: the navigation tiles that cover an area. Tiles are those
// of the NDS tiling scheme at level 13, as packed tile ids.
package com.obsatro.sdk.datamanagement.navigationtile

import com.obsatro.sdk.datamanagement.navigationtiling.TileIdentifierSets
import com.obsatro.sdk.location.GeoBias
import com.obsatro.sdk.location.GeoBoundingBox
import com.obsatro.sdk.location.GeoPoint
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.floor

private const val TILE_LEVEL = 13
private const val TILE_WIDTH_DEGREES = 360.0 / (1 shl (TILE_LEVEL + 1))
private const val METERS_PER_DEGREE = 111_320.0

/**
 * The packed id of the level-13 tile holding ([latitude], [longitude]): the tile number, with the
 * longitude and latitude bits interleaved, plus the level marker bit.
 */
private fun packedTileId(latitude: Double, longitude: Double): Int {
    val column = floor((longitude + 180.0) / TILE_WIDTH_DEGREES).toInt().coerceIn(0, (1 shl (TILE_LEVEL + 1)) - 1)
    val row = floor((latitude + 90.0) / TILE_WIDTH_DEGREES).toInt().coerceIn(0, (1 shl TILE_LEVEL) - 1)
    var tileNumber = 0
    for (bit in 0..TILE_LEVEL) {
        tileNumber = tileNumber or (((column shr bit) and 1) shl (2 * bit))
        if (bit < TILE_LEVEL) tileNumber = tileNumber or (((row shr bit) and 1) shl (2 * bit + 1))
    }
    return tileNumber + (1 shl (16 + TILE_LEVEL))
}

private fun tilesOfBox(south: Double, west: Double, north: Double, east: Double): IntArray {
    val tiles = linkedSetOf<Int>()
    var latitude = south
    while (latitude <= north + TILE_WIDTH_DEGREES) {
        var longitude = west
        while (longitude <= east + TILE_WIDTH_DEGREES) {
            tiles.add(packedTileId(latitude.coerceAtMost(north), longitude.coerceAtMost(east)))
            longitude += TILE_WIDTH_DEGREES
        }
        latitude += TILE_WIDTH_DEGREES
    }
    return tiles.toIntArray()
}

/** The tiles covering [circle]. */
internal fun circleTiles(circle: GeoBias): IntArray {
    val latitudeSpan = circle.radius.inMeters() / METERS_PER_DEGREE
    val longitudeSpan = latitudeSpan / cos(circle.position.latitude * PI / 180.0).coerceAtLeast(0.01)
    return tilesOfBox(
        circle.position.latitude - latitudeSpan,
        circle.position.longitude - longitudeSpan,
        circle.position.latitude + latitudeSpan,
        circle.position.longitude + longitudeSpan,
    )
}

/** The tiles covering [boundingBox]. */
internal fun boundingBoxTiles(boundingBox: GeoBoundingBox): IntArray =
    tilesOfBox(
        boundingBox.bottomRight.latitude,
        boundingBox.topLeft.longitude,
        boundingBox.topLeft.latitude,
        boundingBox.bottomRight.longitude,
    )

/** The tiles the line through [polyline] passes. */
internal fun polylineTiles(polyline: List<GeoPoint>): IntArray {
    val tiles = linkedSetOf<Int>()
    polyline.forEach { tiles.add(packedTileId(it.latitude, it.longitude)) }
    polyline.zipWithNext { start, end ->
        val steps = (start.distanceTo(end).inMeters() / (TILE_WIDTH_DEGREES * METERS_PER_DEGREE / 2)).toInt()
        for (step in 1..steps) {
            val fraction = step.toDouble() / (steps + 1)
            tiles.add(
                packedTileId(
                    start.latitude + (end.latitude - start.latitude) * fraction,
                    start.longitude + (end.longitude - start.longitude) * fraction,
                ),
            )
        }
    }
    return tiles.toIntArray()
}

/** A set of the tiles covering [circle], to be released with destroyTileIdentifierSetHandle. */
internal fun circleTilesHandle(circle: GeoBias): Long = TileIdentifierSets.create(circleTiles(circle))

/** A set of the tiles covering [boundingBox]. */
internal fun boundingBoxTilesHandle(boundingBox: GeoBoundingBox): Long =
    TileIdentifierSets.create(boundingBoxTiles(boundingBox))

/** A set of the tiles along [polyline]. */
internal fun polylineTilesHandle(polyline: List<GeoPoint>): Long = TileIdentifierSets.create(polylineTiles(polyline))
