// Stand-in for the first commit's NamedLocation.java, which can't be built (its implementations WaypointDetails and
// ChargingStopDetails override members it doesn't declare; kept-out.txt says why): a location with an address.
package com.obsatro.sdk.navigation.ui.internal

import com.obsatro.sdk.location.GeoPoint

/**
 * A location with an address.
 */
internal interface NamedLocation {
    /**
     * Address of the location.
     */
    val address: String

    /**
     * Geographic coordinates of the location.
     */
    val coordinate: GeoPoint
}
