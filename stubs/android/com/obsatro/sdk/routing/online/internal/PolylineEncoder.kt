// Stand-in for a missing part of the SDK: writes points as an encoded polyline for routing requests.
package com.obsatro.sdk.routing.online.internal

import com.obsatro.sdk.location.GeoPoint
import kotlin.math.pow
import kotlin.math.roundToLong

/**
 * Encodes points as a polyline: each coordinate is scaled to an integer, taken as the difference to
 * the previous point and written in 5-bit chunks of printable characters.
 */
internal object PolylineEncoder {

    /**
     * The points at [precision] decimal digits.
     */
    fun encode(points: List<GeoPoint>, precision: Int = 7): String {
        val factor = 10.0.pow(precision)
        val text = StringBuilder()
        var previousLatitude = 0L
        var previousLongitude = 0L
        points.forEach { point ->
            val latitude = (point.latitude * factor).roundToLong()
            val longitude = (point.longitude * factor).roundToLong()
            encodeValue(latitude - previousLatitude, text)
            encodeValue(longitude - previousLongitude, text)
            previousLatitude = latitude
            previousLongitude = longitude
        }
        return text.toString()
    }

    private fun encodeValue(value: Long, text: StringBuilder) {
        var rest = if (value < 0) (value shl 1).inv() else value shl 1
        while (rest >= CONTINUATION) {
            text.append(((CONTINUATION or (rest and CHUNK_MASK)) + OFFSET).toInt().toChar())
            rest = rest shr CHUNK_BITS
        }
        text.append((rest + OFFSET).toInt().toChar())
    }

    internal const val CHUNK_BITS = 5
    internal const val CHUNK_MASK = 0x1FL
    internal const val CONTINUATION = 0x20L
    internal const val OFFSET = 63L
}
