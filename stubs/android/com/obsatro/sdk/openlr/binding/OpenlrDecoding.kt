// Stand-in for a missing part of the SDK: the OpenLR decoding of com.obsatro.sdk.openlr.binding (decodeOpenlr,
// decodeEllipses, OpenlrProjectionError): the binary physical format of the OpenLR standard, version 3.
package com.obsatro.sdk.openlr.binding

import com.obsatro.quantity.Angle
import com.obsatro.quantity.Distance
import com.obsatro.sdk.common.Result
import com.obsatro.sdk.location.GeoEllipse
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.openlr.binding.reference.GeoCoordinateLocation
import com.obsatro.sdk.openlr.binding.reference.LineLocation
import com.obsatro.sdk.openlr.binding.reference.LocationReferencePoint
import com.obsatro.sdk.openlr.binding.reference.OpenlrReference
import com.obsatro.sdk.openlr.binding.reference.PointAlongLineLocation
import java.util.Base64
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.max

/**
 * The failure to project an OpenLR reference on the map data.
 *
 * @property incompleteMapData Whether the map data around the reference was not all there.
 */
public class OpenlrProjectionError(message: String, public val incompleteMapData: Boolean) : Exception(message)

/**
 * Decodes a base64 OpenLR reference: a geo-coordinate, a line or a point along a line. Fails for
 * malformed data and other location types.
 */
public fun decodeOpenlr(reference: String): Result<OpenlrReference, Throwable> =
    runCatching { OpenlrReader(Base64.getDecoder().decode(reference.trim())).read() }
        .fold({ Result.success(it) }, { Result.failure(it) })

/**
 * Ellipses that cover the roads an OpenLR reference runs along, one per stretch between two of its
 * points (a point gets a circle); empty when the reference cannot be decoded.
 */
public fun decodeEllipses(reference: String): List<GeoEllipse> {
    val decoded = decodeOpenlr(reference)
    if (decoded.isFailure()) return emptyList()
    val points = when (val location = decoded.value()) {
        is GeoCoordinateLocation -> listOf(location.point)
        is LineLocation -> location.line.map { it.point }
        is PointAlongLineLocation -> listOf(location.start.point, location.end.point)
    }
    if (points.size == 1) return listOf(GeoEllipse(points[0], POINT_RADIUS, POINT_RADIUS, Angle.ZERO))
    return points.zipWithNext { from, to ->
        val half = from.distanceTo(to) / 2
        GeoEllipse(
            center = GeoPoint((from.latitude + to.latitude) / 2, (from.longitude + to.longitude) / 2),
            semiMajorAxis = half + ELLIPSE_MARGIN,
            semiMinorAxis = Distance.meters(max(half.inMeters() / 2, ELLIPSE_MARGIN.inMeters())),
            orientation = bearing(from, to),
        )
    }
}

private val POINT_RADIUS = Distance.meters(50)
private val ELLIPSE_MARGIN = Distance.meters(25)

private fun bearing(from: GeoPoint, to: GeoPoint): Angle {
    val dx = (to.longitude - from.longitude) * cos(Math.toRadians(from.latitude))
    val dy = to.latitude - from.latitude
    return Angle.degrees((Math.toDegrees(atan2(dx, dy)) + 360) % 360)
}

/**
 * Reads the OpenLR binary format: a status byte, then location reference points (the first with
 * absolute coordinates, the others relative to the one before) and offsets.
 */
private class OpenlrReader(private val data: ByteArray) {
    private var position = 0

    fun read(): OpenlrReference {
        val status = byte()
        require(status and VERSION_MASK == VERSION) { "Unsupported OpenLR version ${status and VERSION_MASK}" }
        val pointFlag = status and POINT_FLAG != 0
        val attributeFlag = status and ATTRIBUTE_FLAG != 0
        require(status and AREA_FLAGS == 0) { "Area locations are not supported" }
        return when {
            pointFlag && !attributeFlag -> GeoCoordinateLocation(absolute())
            pointFlag -> readPointAlongLine()
            attributeFlag -> readLine()
            else -> throw IllegalArgumentException("Circle locations are not supported")
        }
    }

    /** A line: the first point (9 bytes), some in between (7 each), the last (6) and 0 to 2 offset bytes. */
    private fun readLine(): LineLocation {
        val offsetBytes = (data.size - LINE_MIN_SIZE) % INTERMEDIATE_SIZE
        val intermediates = (data.size - LINE_MIN_SIZE - offsetBytes) / INTERMEDIATE_SIZE
        val points = mutableListOf<LocationReferencePoint>()
        var point = absolute()
        repeat(intermediates + 1) {
            byte()
            val attributes = byte()
            points.add(LocationReferencePoint(point, bearingOf(attributes), Distance.meters((byte() + 0.5) * DISTANCE_STEP_METERS)))
            point = relative(point)
        }
        byte()
        val last = byte()
        points.add(LocationReferencePoint(point, bearingOf(last), null))
        val positive = offset(last and POSITIVE_OFFSET_FLAG != 0, points.first().distanceToNext)
        val negative = offset(last and NEGATIVE_OFFSET_FLAG != 0, points[points.size - 2].distanceToNext)
        return LineLocation(points, positive, negative)
    }

    private fun readPointAlongLine(): PointAlongLineLocation {
        val first = absolute()
        byte()
        val firstAttributes = byte()
        val distance = Distance.meters((byte() + 0.5) * DISTANCE_STEP_METERS)
        val second = relative(first)
        byte()
        val lastAttributes = byte()
        val start = LocationReferencePoint(first, bearingOf(firstAttributes), distance)
        val end = LocationReferencePoint(second, bearingOf(lastAttributes), null)
        return PointAlongLineLocation(start, end, offset(lastAttributes and POSITIVE_OFFSET_FLAG != 0, distance))
    }

    /** The offset in the next byte, as a 256th of [length], the stretch it lies on; zero without it. */
    private fun offset(present: Boolean, length: Distance?): Distance =
        if (present && length != null && remaining() > 0) length * ((byte() + 0.5) / OFFSET_BUCKETS) else Distance.ZERO

    private fun bearingOf(attributes: Int) = Angle.degrees(((attributes and BEARING_MASK) + 0.5) * BEARING_STEP)

    private fun absolute(): GeoPoint {
        val longitude = signed(3)
        val latitude = signed(3)
        return GeoPoint(degrees(latitude), degrees(longitude))
    }

    private fun relative(previous: GeoPoint): GeoPoint {
        val longitude = signed(2)
        val latitude = signed(2)
        return GeoPoint(previous.latitude + latitude / RELATIVE_FACTOR, previous.longitude + longitude / RELATIVE_FACTOR)
    }

    private fun degrees(value: Int): Double = (value - Math.signum(value.toDouble()) * 0.5) * 360.0 / (1 shl 24)

    private fun signed(bytes: Int): Int {
        var value = 0
        repeat(bytes) { value = (value shl 8) or byte() }
        val bits = bytes * 8
        return if (value and (1 shl (bits - 1)) != 0) value - (1 shl bits) else value
    }

    private fun byte(): Int {
        require(position < data.size) { "OpenLR data ends early" }
        return data[position++].toInt() and 0xFF
    }

    private fun remaining() = data.size - position

    private companion object {
        private const val VERSION = 3
        private const val VERSION_MASK = 0x07
        private const val ATTRIBUTE_FLAG = 0x08
        private const val POINT_FLAG = 0x20
        private const val AREA_FLAGS = 0x50
        private const val POSITIVE_OFFSET_FLAG = 0x40
        private const val NEGATIVE_OFFSET_FLAG = 0x20
        private const val BEARING_MASK = 0x1F
        private const val BEARING_STEP = 11.25
        private const val DISTANCE_STEP_METERS = 58.6
        private const val OFFSET_BUCKETS = 256.0
        private const val RELATIVE_FACTOR = 100_000.0
        private const val LINE_MIN_SIZE = 16
        private const val INTERMEDIATE_SIZE = 7
    }
}
