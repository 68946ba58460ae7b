// Stand-in for a missing part of the SDK: a change of the map camera.
package com.obsatro.sdk.map.display.camera

import android.os.Parcel
import android.os.Parcelable
import com.obsatro.sdk.location.GeoBoundingBox
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.map.display.common.screen.Point
import com.obsatro.sdk.map.display.common.screen.PointF

/**
 * What to change of the camera; null leaves a property as it is.
 *
 * @property position Coordinate to look at.
 * @property zoom Zoom level.
 * @property tilt Tilt in degrees.
 * @property rotation Heading in degrees clockwise from north.
 * @property boundingBox Area to frame; it wins over position and zoom.
 * @property padding Pixels kept free around [boundingBox].
 * @property zoomBy Factor to multiply the map scale by (2 zooms in one level).
 * @property zoomOrigin Screen point that stays in place when zooming by [zoomBy].
 * @property positionDelta Screen pixels to move the map by.
 * @property shouldLockOrientation Keeps rotation and tilt while moving.
 * @property animate Whether the change is animated.
 */
class CameraOptions(
    val position: GeoPoint? = null,
    val zoom: Double? = null,
    val tilt: Double? = null,
    val rotation: Double? = null,
    val boundingBox: GeoBoundingBox? = null,
    val padding: Int? = null,
    val zoomBy: Double? = null,
    val zoomOrigin: Point? = null,
    val positionDelta: PointF? = null,
    val shouldLockOrientation: Boolean = false,
    val animate: Boolean = false,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(position?.latitude)
        parcel.writeValue(position?.longitude)
        parcel.writeValue(zoom)
        parcel.writeValue(tilt)
        parcel.writeValue(rotation)
    }

    override fun describeContents() = 0

    override fun toString() =
        "CameraOptions(position=$position, zoom=$zoom, tilt=$tilt, rotation=$rotation, boundingBox=$boundingBox, " +
            "padding=$padding, zoomBy=$zoomBy, zoomOrigin=$zoomOrigin, positionDelta=$positionDelta, animate=$animate)"

    /** Only position, zoom, tilt and rotation are kept in a parcel. */
    companion object CREATOR : Parcelable.Creator<CameraOptions> {
        override fun createFromParcel(parcel: Parcel): CameraOptions {
            val loader = CameraOptions::class.java.classLoader
            val latitude = parcel.readValue(loader) as Double?
            val longitude = parcel.readValue(loader) as Double?
            return CameraOptions(
                position = if (latitude != null && longitude != null) GeoPoint(latitude, longitude) else null,
                zoom = parcel.readValue(loader) as Double?,
                tilt = parcel.readValue(loader) as Double?,
                rotation = parcel.readValue(loader) as Double?,
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<CameraOptions>(size)
    }
}
