// Stand-in for a missing part of the SDK: creates the online hazards client.
package com.obsatro.sdk.hazards.online

import android.content.Context
import com.dralevel.tomtommultibrand.BuildConfig
import com.obsatro.sdk.hazards.common.Hazards
import java.net.URI

object OnlineHazardsFactory {
    /**
     * The client that signs in with [onlineApiKey] at [authenticationServerUri], or at the default
     * sign-in address from the build's settings (BuildConfig.SERVER_URL) when none is given.
     */
    fun create(context: Context, onlineApiKey: String, authenticationServerUri: URI? = null): Hazards =
        OnlineHazards(context, onlineApiKey, authenticationServerUri ?: URI("${BuildConfig.SERVER_URL}hazards/1/auth/token"))
}
