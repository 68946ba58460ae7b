// Stand-in for a missing part of the SDK: a point along the route where an instruction is
// announced.
package com.obsatro.sdk.routing.route.instruction

import com.obsatro.quantity.Distance

/**
 * Where along the route an instruction is announced.
 *
 * @property routeOffset Distance from the route origin to the announcement.
 */
public data class Announcement(
    public val routeOffset: Distance,
)
