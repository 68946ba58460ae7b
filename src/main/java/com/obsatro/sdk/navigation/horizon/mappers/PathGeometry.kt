/*
 * Decodes protobuf path geometry into a `PathGeometryAttribute`, then copies that attribute's
 * coordinate and altitude, plus the shared id, path and offset fields, into a
 * `PathGeometryElement`. Altitudes at or below the invalid sentinel become null instead of a
 * distance.
 */
package com.obsatro.sdk.navigation.horizon.mappers

import TomTom.NavKit.VehicleHorizon.Protobuf.PathGeometryOuterClass
import com.obsatro.quantity.Distance
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.navigation.horizon.AttributeData
import com.obsatro.sdk.navigation.horizon.attributes.PathGeometryAttribute
import com.obsatro.sdk.navigation.horizon.elements.pathgeometry.PathGeometryElement

/**
 * Invalid altitude when decoding protobuf value.
 */
internal const val HORIZON_INVALID_ALTITUDE = -20000.0

/**
 * Extension for [AttributeData] to convert it to [PathGeometryElement].
 */
internal fun AttributeData.toPathGeometry() = (data as PathGeometryAttribute).let { data ->
    PathGeometryElement(
        id = id,
        pathId = pathId,
        startOffset = startOffset,
        endOffset = endOffset,
        coordinate = data.coordinate,
        altitude = data.altitude,
    )
}

/**
 * Extension for Proto Path Geometry attribute to parse into [PathGeometryAttribute].
 */
internal fun PathGeometryOuterClass.PathGeometry.toPathGeometryAttribute(): PathGeometryAttribute {
    // The test is `<=`, so every value at or below -20000.0 counts as missing. For example,
    // -20000.0 gives null, while -19999.5 gives `Distance.meters(-19999.5)`.
    val altitude: Distance? =
        if (this.altitude <= HORIZON_INVALID_ALTITUDE) null else Distance.meters(this.altitude)
    // Latitude comes first and longitude second, both taken in degrees from `mapPoint`.
    val coordinate = GeoPoint(mapPoint.latitudeDeg, mapPoint.longitudeDeg)
    return PathGeometryAttribute(coordinate, altitude)
}
