// Stand-in for a missing part of the SDK: the route part of the map's API.
package com.obsatro.sdk.map.display.route

interface RouteController {
    val routes: List<Route>

    val lanes: List<Lane>

    fun addRoute(options: RouteOptions): Route

    fun addRoute(options: GeoJsonRouteOptions): Route

    fun removeRoutes()

    fun setRoutesVisibility(visible: Boolean)

    /** Frames all routes. */
    fun zoomToRoutes()

    /** Frames all routes with [padding] pixels around them. */
    fun zoomToRoutes(padding: Int)

    fun addRouteClickListener(listener: RouteClickListener)

    fun removeRouteClickListener(listener: RouteClickListener)

    fun addLane(options: LaneOptions): Lane

    fun setLanesVisibility(visible: Boolean)

    fun removeLanes()
}
