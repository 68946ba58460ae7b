// Stand-in for a missing part of the SDK: the map styles that the map display service offers. The
// service is replaced on this machine (stubs/servers MapDisplayService), at the address of the build
// settings (BuildConfig.SERVER_URL, the base address of the SDK's online services).
package com.obsatro.sdk.map.display.style

import android.net.Uri
import com.dralevel.tomtommultibrand.BuildConfig

object StandardStyles {
    private fun style(name: String) = StyleDescriptor(
        uri = Uri.parse("${BuildConfig.SERVER_URL}map/style/$name.json"),
        darkUri = Uri.parse("${BuildConfig.SERVER_URL}map/style/$name-dark.json"),
    )

    /** The style for browsing the map. */
    val BROWSING: StyleDescriptor = style("browsing")
}
