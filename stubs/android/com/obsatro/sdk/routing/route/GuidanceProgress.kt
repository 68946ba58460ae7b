// Stand-in for a missing part of the SDK: how far guidance has advanced along a route.
package com.obsatro.sdk.routing.route

import com.obsatro.quantity.Distance

/**
 * Progress of guidance along a route.
 *
 * @property token Opaque state of the engine that computed the route, if any.
 * @property offset Distance from the origin up to which guidance has advanced.
 */
public data class GuidanceProgress(
    public val token: GuidanceProgressToken?,
    public val offset: Distance,
)
