// Stand-in for a missing part of the SDK: applies camera options to the engine's camera.
package com.obsatro.sdk.map.display.internal

import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.map.display.camera.CameraOptions
import com.obsatro.sdk.map.display.camera.CameraPosition
import com.obsatro.sdk.maps.display.engine.Coordinate
import com.obsatro.sdk.maps.display.engine.CoordinateRegion
import com.obsatro.sdk.maps.display.engine.Map as NativeMap
import com.obsatro.sdk.maps.display.engine.Margins
import com.obsatro.sdk.maps.display.engine.Point as ScreenPoint
import com.obsatro.sdk.maps.display.engine.camera.CameraProperties
import kotlin.math.log2

internal class MapCameraAdapter(private val map: NativeMap) {
    val cameraPosition: CameraPosition
        get() = map.camera.properties.let {
            CameraPosition(GeoPoint(it.position.latitude, it.position.longitude), it.zoom, it.tilt, it.rotation)
        }

    /** The camera properties after [options]: a bounding box wins over position and zoom. */
    fun propertiesFor(options: CameraOptions): CameraProperties {
        var properties = map.camera.properties
        options.boundingBox?.let { box ->
            val padding = options.padding ?: 0
            properties = map.cameraPropertiesToFit(
                CoordinateRegion(
                    Coordinate(box.bottomRight.latitude, box.topLeft.longitude),
                    Coordinate(box.topLeft.latitude, box.bottomRight.longitude),
                ),
                Margins(padding, padding, padding, padding),
            )
        }
        options.positionDelta?.let { delta ->
            // The map follows the finger: the point under it moves by the delta.
            val center = map.toScreenPoint(properties.position)
            val target = map.toWorldCoordinate(ScreenPoint((center.x - delta.x).toInt(), (center.y - delta.y).toInt()))
            if (target.isValid) properties = properties.setPosition(target)
        }
        if (options.boundingBox == null) {
            options.position?.let { properties = properties.setPosition(Coordinate(it.latitude, it.longitude)) }
            options.zoom?.let { properties = properties.setZoom(it) }
        }
        options.zoomBy?.let { factor ->
            val origin = options.zoomOrigin
            val before = origin?.let { map.toWorldCoordinate(ScreenPoint(it.x, it.y)) }
            properties = properties.setZoom(properties.zoom + log2(factor))
            if (origin != null && before != null && before.isValid) {
                // Keeps the coordinate under the origin in place.
                val after = map.toWorldCoordinate(ScreenPoint(origin.x, origin.y), properties)
                if (after.isValid) {
                    properties = properties.setPosition(
                        Coordinate(
                            properties.position.latitude + before.latitude - after.latitude,
                            properties.position.longitude + before.longitude - after.longitude,
                        ),
                    )
                }
            }
        }
        if (!options.shouldLockOrientation) {
            options.tilt?.let { properties = properties.setTilt(it) }
            options.rotation?.let { properties = properties.setRotation(it) }
        }
        return properties
    }
}
