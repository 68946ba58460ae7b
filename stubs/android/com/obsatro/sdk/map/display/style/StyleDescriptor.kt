// Stand-in for a missing part of the SDK: where a map style and its variants are loaded from.
package com.obsatro.sdk.map.display.style

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/**
 * A map style: its [uri], the [darkUri] of its dark variant, and the layer mappings that name the
 * style's layer groups.
 */
data class StyleDescriptor(
    val uri: Uri,
    val darkUri: Uri? = null,
    val layerMappingUri: Uri? = null,
    val darkLayerMappingUri: Uri? = null,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uri.toString())
        parcel.writeString(darkUri?.toString())
        parcel.writeString(layerMappingUri?.toString())
        parcel.writeString(darkLayerMappingUri?.toString())
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<StyleDescriptor> {
        override fun createFromParcel(parcel: Parcel) = StyleDescriptor(
            Uri.parse(parcel.readString()),
            parcel.readString()?.let(Uri::parse),
            parcel.readString()?.let(Uri::parse),
            parcel.readString()?.let(Uri::parse),
        )

        override fun newArray(size: Int) = arrayOfNulls<StyleDescriptor>(size)
    }
}

/** Which variant of a style is shown. */
enum class StyleMode { MAIN, DARK }

/** Why a style could not be loaded. */
sealed class LoadingStyleFailure(val message: String) {
    /** The style service answered [httpCode]. */
    class HttpFailure(val httpCode: Int, message: String) : LoadingStyleFailure(message)

    /** The style could not be read or parsed. */
    class StyleLoadingFailure(message: String) : LoadingStyleFailure(message)

    override fun toString() = "${javaClass.simpleName}($message)"
}
