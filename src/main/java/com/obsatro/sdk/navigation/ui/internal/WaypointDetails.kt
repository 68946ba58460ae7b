package com.obsatro.sdk.navigation.ui.internal

import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.routing.route.RouteStop

/**
 * name stays internal, while address and coordinate fulfil the NamedLocation contract.
 */
internal data class WaypointDetails(
    internal val name: String,
    internal val address: String,
    internal val coordinate: GeoPoint,
    internal val waypoint: RouteStop,
) : NamedLocation {
    /** Gives [address] to Java's NamedLocation, whose getters a Kotlin property can't override. */
    override fun getAddress(): String = address

    override fun getCoordinate(): GeoPoint = coordinate
}
