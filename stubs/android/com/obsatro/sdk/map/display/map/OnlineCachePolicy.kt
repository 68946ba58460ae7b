// Stand-in for a missing part of the SDK: how much of the online map data is kept on disk.
package com.obsatro.sdk.map.display.map

import android.os.Parcel
import android.os.Parcelable
import com.obsatro.quantity.Memory

sealed class OnlineCachePolicy : Parcelable {
    /** The cache's own size limit. */
    object Default : OnlineCachePolicy() {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Default> {
            override fun createFromParcel(parcel: Parcel) = Default

            override fun newArray(size: Int) = arrayOfNulls<Default>(size)
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {}
    }

    /** At most [sizeLimit]. */
    data class Custom(val sizeLimit: Memory) : OnlineCachePolicy() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(sizeLimit.inWholeBytes)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Custom> {
                override fun createFromParcel(parcel: Parcel) = Custom(Memory.bytes(parcel.readLong()))

                override fun newArray(size: Int) = arrayOfNulls<Custom>(size)
            }
        }
    }

    override fun describeContents() = 0
}
