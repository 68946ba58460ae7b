/*
 * A function object that returns a route section's endIndex, for use as a selector.
 */
package com.obsatro.sdk.map.display.internal

import com.obsatro.sdk.map.display.route.domain.RouteSection

internal object RouteSectionEndIndexSelector : (RouteSection) -> Int {
    override fun invoke(section: RouteSection): Int = section.endIndex
}
