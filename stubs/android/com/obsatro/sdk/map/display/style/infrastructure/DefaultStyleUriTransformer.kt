// Stand-in for a missing part of the SDK: puts the map key into style URIs of the map service.
package com.obsatro.sdk.map.display.style.infrastructure

import android.net.Uri

internal class DefaultStyleUriTransformer(private val mapKey: String?) {
    /** http(s) URIs get the key as their "key" parameter unless they have one. */
    fun transform(uri: Uri): Uri {
        val key = mapKey ?: return uri
        return if (uri.scheme == "http" || uri.scheme == "https") withKey(uri, key) else uri
    }

    companion object {
        private const val KEY_PARAMETER = "key"

        fun withKey(uri: Uri, key: String): Uri =
            if (uri.getQueryParameter(KEY_PARAMETER) != null) uri else uri.buildUpon().appendQueryParameter(KEY_PARAMETER, key).build()
    }
}
