package com.obsatro.sdk.navigation.ui.internal

import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.routing.route.RouteStop

/**
 * name stays internal, while address and coordinate fulfil the NamedLocation contract.
 */
internal data class WaypointDetails(
    internal val name: String,
    override val address: String,
    override val coordinate: GeoPoint,
    internal val waypoint: RouteStop,
) : NamedLocation
