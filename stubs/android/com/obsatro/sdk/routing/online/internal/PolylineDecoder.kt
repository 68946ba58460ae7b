// Stand-in for a missing part of the SDK: reads one value of an encoded polyline in a routing response.
package com.obsatro.sdk.routing.online.internal

/**
 * Reads the values written by [PolylineEncoder].
 */
internal object PolylineDecoder {

    /**
     * The value starting at [index] and the index just past it.
     */
    fun decodeValue(index: Int, encodedPolyline: String): Pair<Long, Int> {
        var position = index
        var result = 0L
        var shift = 0
        do {
            val chunk = encodedPolyline[position++].code - PolylineEncoder.OFFSET
            result = result or ((chunk and PolylineEncoder.CHUNK_MASK) shl shift)
            shift += PolylineEncoder.CHUNK_BITS
        } while (chunk >= PolylineEncoder.CONTINUATION)
        val value = if (result and 1L != 0L) (result shr 1).inv() else result shr 1
        return value to position
    }
}
