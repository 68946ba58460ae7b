// Stand-in for a missing part of the SDK: a realistic view of a junction on the route.
package com.obsatro.sdk.routing.route.junctionview

import com.obsatro.quantity.Distance
import com.obsatro.sdk.routing.common.ExperimentalJunctionViewApi

/**
 * A realistic junction view shown while driving a stretch of the route.
 *
 * @property id Id of the view image.
 * @property type What the view shows.
 * @property timeOfDayType When the view is meant to be shown.
 * @property startRouteOffset Offset from which the view is shown.
 * @property endRouteOffset Offset up to which the view is shown.
 */
@ExperimentalJunctionViewApi
public data class JunctionViewInformation(
    public val id: JunctionViewId,
    public val type: JunctionViewType,
    public val timeOfDayType: JunctionViewTimeOfDayType,
    public val startRouteOffset: Distance,
    public val endRouteOffset: Distance,
)
