// Stand-in for a missing part of the SDK: the options a map is created with.
package com.obsatro.sdk.map.display

import android.os.Parcel
import android.os.Parcelable
import com.obsatro.sdk.map.display.camera.CameraOptions
import com.obsatro.sdk.map.display.common.internal.MapOptionsCreator
import com.obsatro.sdk.map.display.common.screen.Padding
import com.obsatro.sdk.map.display.map.OnlineCachePolicy
import com.obsatro.sdk.map.display.style.StyleDescriptor
import com.obsatro.sdk.map.display.style.StyleMode

/**
 * @property mapKey The key for the map service.
 * @property cameraOptions Where the camera starts; null keeps the map's default.
 * @property padding The map view's padding.
 * @property mapStyle The style to show; null shows the standard browsing style.
 * @property styleMode The variant of the style.
 * @property onlineCachePolicy How much online map data is kept on disk.
 * @property renderToTexture Whether the map draws into a texture view instead of a surface view.
 */
class MapOptions(
    val mapKey: String?,
    val cameraOptions: CameraOptions? = null,
    val padding: Padding = Padding(0),
    val mapStyle: StyleDescriptor? = null,
    val styleMode: StyleMode = StyleMode.MAIN,
    val onlineCachePolicy: OnlineCachePolicy? = OnlineCachePolicy.Default,
    val renderToTexture: Boolean = false,
) : Parcelable {
    /** Written in the order MapOptionsCreator reads. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mapKey)
        parcel.writeInt(if (cameraOptions == null) 0 else 1)
        cameraOptions?.writeToParcel(parcel, flags)
        padding.writeToParcel(parcel, flags)
        parcel.writeInt(if (mapStyle == null) 0 else 1)
        mapStyle?.writeToParcel(parcel, flags)
        parcel.writeString(styleMode.name)
        parcel.writeParcelable(onlineCachePolicy, flags)
        parcel.writeInt(if (renderToTexture) 1 else 0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MapOptions> = MapOptionsCreator()
    }
}
