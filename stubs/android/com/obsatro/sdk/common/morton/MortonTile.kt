// Stand-in for a missing part of the SDK: com.obsatro.sdk.common.morton.MortonTile.
package com.obsatro.sdk.common.morton

import com.obsatro.sdk.location.GeoBoundingBox
import com.obsatro.sdk.location.GeoPoint
import kotlin.math.floor

/**
 * A tile of the Morton grid: at [level] the world is cut into 2^(level+1) columns of longitude and
 * 2^level rows of latitude, and a tile's [id] interleaves the bits of its column (even bits) and
 * row (odd bits).
 */
public data class MortonTile(val id: Long, val level: Int) {

    public companion object {
        /** The tile at [level] that holds [point]. */
        public fun fromCoordinates(point: GeoPoint, level: Int): MortonTile =
            tile(column(point.longitude, level), row(point.latitude, level), level)

        /** The tiles at [level] that [box] overlaps, row by row from the south-west. */
        public fun fromBoundingBox(box: GeoBoundingBox, level: Int): List<MortonTile> {
            val columns = column(box.topLeft.longitude, level)..column(box.bottomRight.longitude, level)
            val rows = row(box.bottomRight.latitude, level)..row(box.topLeft.latitude, level)
            return rows.flatMap { row -> columns.map { column -> tile(column, row, level) } }
        }

        private fun column(longitude: Double, level: Int): Long =
            cell((longitude + 180.0) / 360.0, 1L shl (level + 1))

        private fun row(latitude: Double, level: Int): Long = cell((latitude + 90.0) / 180.0, 1L shl level)

        private fun cell(fraction: Double, cells: Long): Long = floor(fraction * cells).toLong().coerceIn(0, cells - 1)

        private fun tile(column: Long, row: Long, level: Int): MortonTile {
            var id = 0L
            for (bit in 0..level) {
                id = id or (((column shr bit) and 1L) shl (2 * bit)) or (((row shr bit) and 1L) shl (2 * bit + 1))
            }
            return MortonTile(id, level)
        }
    }
}
