// Stand-in for a missing part of the SDK: a route drawn on the map, as the map's user holds it.
package com.obsatro.sdk.map.display.route

import com.obsatro.quantity.Distance
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.map.display.common.internal.RouteOverviewController
import com.obsatro.sdk.map.display.common.internal.ThreadChecker
import com.obsatro.sdk.map.display.route.domain.RouteId
import com.obsatro.sdk.map.display.route.domain.RouteUpdate
import com.obsatro.sdk.map.display.route.domain.Route as DomainRoute

class Route internal constructor(
    private val routeId: RouteId,
    private val service: RouteOverviewController,
) {
    val id: Long
        get() = routeId.value

    val geometry: List<GeoPoint>
        get() = find().geometry

    /** The distance travelled along the route; setting it redraws the passed part. */
    var progress: Distance
        get() = find().progress
        set(value) {
            ThreadChecker.checkThread()
            service.ensureOpen()
            val route = find()
            service.getRouteClientById(routeId.value)?.update(route, RouteUpdate(progress = value))
            service.routes[service.routes.indexOf(route)] = route.copy(progress = value)
        }

    private fun find(): DomainRoute {
        ThreadChecker.checkThread()
        return service.routes.firstOrNull { it.id == routeId } ?: throw RouteNotFoundException(routeId.value)
    }

    override fun equals(other: Any?) = other is Route && other.routeId == routeId

    override fun hashCode() = routeId.hashCode()
}

/** The route with [routeId] is not on the map. */
class RouteNotFoundException(routeId: Long) : IllegalStateException("Route $routeId not found")

/** The lane with [laneId] is not on the map. */
class LaneNotFoundException(laneId: Long) : IllegalStateException("Lane $laneId not found")

/** Told when the user clicks a route. */
fun interface RouteClickListener {
    fun onRouteClick(route: Route)
}
