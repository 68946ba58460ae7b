/*
 * Predicate that is true for a route whose id equals the given RouteId, compared with equals.
 */
package com.obsatro.sdk.map.display.common.internal

import com.obsatro.sdk.map.display.route.domain.Route
import com.obsatro.sdk.map.display.route.domain.RouteId

internal class RouteIdMatcher(private val id: RouteId) : (Route) -> Boolean {

    override fun invoke(route: Route) = route.id == id
}
