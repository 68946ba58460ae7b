/*
 * Rebuilds MapOptions from a Parcel for Android's Parcelable mechanism. It reads each field in a
 * fixed sequence, so the parcel must have been written in exactly that order.
 */
package com.obsatro.sdk.map.display.common.internal

import android.os.Parcel
import android.os.Parcelable
import com.obsatro.sdk.map.display.MapOptions
import com.obsatro.sdk.map.display.camera.CameraOptions
import com.obsatro.sdk.map.display.common.screen.Padding
import com.obsatro.sdk.map.display.map.OnlineCachePolicy
import com.obsatro.sdk.map.display.style.StyleDescriptor
import com.obsatro.sdk.map.display.style.StyleMode

internal class MapOptionsCreator : Parcelable.Creator<MapOptions> {
    override fun createFromParcel(parcel: Parcel): MapOptions {
        val mapVariant = parcel.readString()
        return MapOptions(
            mapVariant,
            if (parcel.readInt() == 0) null
            else CameraOptions.CREATOR.createFromParcel(parcel),
            Padding.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() != 0)
                StyleDescriptor.CREATOR.createFromParcel(parcel) else null,
            StyleMode.valueOf(parcel.readString()!!),
            parcel.readParcelable<OnlineCachePolicy>(
                MapOptions::class.java.classLoader
            ),
            parcel.readInt() != 0
        )
    }

    override fun newArray(size: Int): Array<MapOptions?> {
        return arrayOfNulls(size)
    }
}
