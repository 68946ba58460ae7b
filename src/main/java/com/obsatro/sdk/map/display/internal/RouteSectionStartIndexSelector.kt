/*
 * A function object that returns a route section's startIndex, so it can be passed wherever a
 * selector function is expected.
 */
package com.obsatro.sdk.map.display.internal

import com.obsatro.sdk.map.display.route.domain.RouteSection

internal object RouteSectionStartIndexSelector : (RouteSection) -> Int {
    override fun invoke(section: RouteSection): Int = section.startIndex
}
