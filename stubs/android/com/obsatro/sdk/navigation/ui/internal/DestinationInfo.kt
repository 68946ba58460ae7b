// Stand-in for a missing part of the SDK: com.obsatro.sdk.navigation.ui.internal.DestinationInfo, like its
// siblings WaypointDetails and ChargingStopDetails.
package com.obsatro.sdk.navigation.ui.internal

import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.routing.route.RouteStop

/**
 * The destination reached, with its name and the address shown for it.
 */
internal data class DestinationInfo(
    internal val name: String,
    internal val address: String,
    internal val coordinate: GeoPoint,
    internal val routeStop: RouteStop,
) : NamedLocation {
    /** Gives [address] to Java's NamedLocation, whose getters a Kotlin property can't override. */
    override fun getAddress(): String = address

    override fun getCoordinate(): GeoPoint = coordinate
}
