// Stand-in for a missing part of the SDK: how the hazards service is reached.
package com.obsatro.sdk.hazards.common

import java.net.URI

/**
 * The [apiKey] for the hazards service and, when not the default, the [authenticationServerUri]
 * that issues its access tokens.
 */
public data class HazardsConfiguration(
    public val apiKey: String,
    public val authenticationServerUri: URI? = null,
)
