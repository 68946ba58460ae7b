// Stand-in for a missing part of the SDK: extra options of a routing request.
package com.obsatro.sdk.routing.options.description

/**
 * Extra options of a routing request.
 *
 * @property trackingId Id sent with the request so it can be traced; a new one is made when null.
 */
public data class QueryOptions(
    public val trackingId: String? = null,
)
