// Stand-in for a missing part of the SDK: the location marker as the map engine draws it.
package com.obsatro.sdk.map.display.location.domain

import com.obsatro.sdk.common.event.Event
import com.obsatro.sdk.location.GeoLocation
import com.obsatro.sdk.map.display.location.LocationMarker
import kotlin.time.Duration

/** A location the user is expected at, [offset] from now. */
class LocationPrediction(val location: GeoLocation, val offset: Duration)

interface LocationEvent : Event

/** The location marker was moved to [location]. */
data class LocationMarkerUpdated(val location: GeoLocation) : LocationEvent

/** The location marker was taken off the map. */
object LocationMarkerDisabled : LocationEvent

interface LocationClient {
    /** Whether the marker can move along predicted locations. */
    val supportsPredictions: Boolean

    /** Shows the marker at its location, moving there over [animationDuration]. */
    fun updateLocationMarker(locationMarker: LocationMarker, animationDuration: Duration)

    fun disableLocationMarker(locationMarker: LocationMarker)
}
