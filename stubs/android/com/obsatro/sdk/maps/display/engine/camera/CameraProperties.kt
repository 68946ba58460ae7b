// Stand-in for a missing part of the SDK: the map engine's camera state. The native engine is not
// rebuilt; see Map.kt.
package com.obsatro.sdk.maps.display.engine.camera

import com.obsatro.sdk.maps.display.engine.Coordinate

/**
 * Where the camera looks: [position] at the focus point, [zoom] (0 = whole world in one tile),
 * [tilt] in degrees from straight down and [rotation] as the heading in degrees clockwise from north.
 * The setters return a changed copy.
 */
class CameraProperties(
    val position: Coordinate = Coordinate(0.0, 0.0),
    val zoom: Double = 0.0,
    val tilt: Double = 0.0,
    val rotation: Double = 0.0,
    val followPositionMode: FollowPositionMode = FollowPositionMode.kDisabled,
) {
    enum class FollowPositionMode { kDisabled, kEnabled }

    fun setPosition(position: Coordinate) = copy(position = position)

    fun setZoom(zoom: Double) = copy(zoom = zoom.coerceIn(MIN_ZOOM, MAX_ZOOM))

    fun setTilt(tilt: Double) = copy(tilt = tilt.coerceIn(0.0, MAX_TILT))

    fun setRotation(rotation: Double) = copy(rotation = ((rotation % 360.0) + 360.0) % 360.0)

    fun setFollowPositionMode(mode: FollowPositionMode) = copy(followPositionMode = mode)

    private fun copy(
        position: Coordinate = this.position,
        zoom: Double = this.zoom,
        tilt: Double = this.tilt,
        rotation: Double = this.rotation,
        followPositionMode: FollowPositionMode = this.followPositionMode,
    ) = CameraProperties(position, zoom, tilt, rotation, followPositionMode)

    override fun toString() = "CameraProperties($position, zoom=$zoom, tilt=$tilt, rotation=$rotation, $followPositionMode)"

    companion object {
        const val MIN_ZOOM = 0.0
        const val MAX_ZOOM = 22.0
        const val MAX_TILT = 70.0
    }
}
