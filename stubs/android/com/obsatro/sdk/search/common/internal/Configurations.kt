// Stand-in for a missing part of the SDK: com.obsatro.sdk.search.common.internal.Configurations. The
// service address comes from the build settings (BuildConfig.SERVER_URL).
package com.obsatro.sdk.search.common.internal

import com.dralevel.tomtommultibrand.BuildConfig
import java.net.URL

internal object Configurations {
    /** The search service that OnlineSearch uses when it is given no address. */
    val DEFAULT_ORBIS_SEARCH_URL = URL("${BuildConfig.SERVER_URL}maps/orbis/places")
}
