// Stand-in for a missing part of the SDK: how the safety locations service is reached.
package com.obsatro.sdk.safetylocations.common

import java.net.URI

/**
 * The [apiKey] for the safety locations service and, when not the default, the
 * [authenticationServerUri] that issues its access tokens.
 */
public data class SafetyLocationsConfiguration(
    public val apiKey: String,
    public val authenticationServerUri: URI? = null,
)
