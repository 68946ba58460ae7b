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
    override val address: String,
    override val coordinate: GeoPoint,
    internal val routeStop: RouteStop,
) : NamedLocation
