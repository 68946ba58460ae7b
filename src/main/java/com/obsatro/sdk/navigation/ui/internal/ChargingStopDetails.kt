/*
 * Holds what is shown for one charging stop: its name, address, position, route stop, and two
 * nullable charge ratios for current progress and level at arrival.
 */
package com.obsatro.sdk.navigation.ui.internal

import com.obsatro.quantity.Ratio
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.routing.route.RouteStop

internal data class ChargingStopDetails(
    internal val name: String,
    internal val address: String,
    internal val coordinate: GeoPoint,
    internal val routeStop: RouteStop,
    internal val currentChargeProgress: Ratio?,
    internal val chargeLevelAtArrival: Ratio?,
) : NamedLocation {
    /** Gives [address] to Java's NamedLocation, whose getters a Kotlin property can't override. */
    override fun getAddress(): String = address

    /**
     * Exposes [coordinate] through NamedLocation's getter, in the same way as getAddress.
     */
    override fun getCoordinate(): GeoPoint = coordinate
}
