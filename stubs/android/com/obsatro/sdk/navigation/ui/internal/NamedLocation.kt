// Source form of the first commit's decompiled NamedLocation.java (a missing part of the SDK as Kotlin source),
// with the members its implementations WaypointDetails and ChargingStopDetails override.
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
