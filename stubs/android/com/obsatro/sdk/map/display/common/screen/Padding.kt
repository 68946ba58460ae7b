// Stand-in for a missing part of the SDK: the padding of the map view that the camera keeps its
// focus clear of.
package com.obsatro.sdk.map.display.common.screen

import android.os.Parcel
import android.os.Parcelable

/** Padding in pixels on each side of the map view. */
data class Padding(val left: Int, val top: Int, val right: Int, val bottom: Int) : Parcelable {
    /** The same padding on every side. */
    constructor(all: Int) : this(all, all, all, all)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(left)
        parcel.writeInt(top)
        parcel.writeInt(right)
        parcel.writeInt(bottom)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Padding> {
        override fun createFromParcel(parcel: Parcel) = Padding(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt())

        override fun newArray(size: Int) = arrayOfNulls<Padding>(size)
    }
}
