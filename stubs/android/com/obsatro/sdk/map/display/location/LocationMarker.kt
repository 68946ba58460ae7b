// Stand-in for a missing part of the SDK: the marker of the user's location on the map.
package com.obsatro.sdk.map.display.location

import com.obsatro.sdk.location.GeoLocation
import com.obsatro.sdk.location.LocationProvider
import com.obsatro.sdk.map.display.location.domain.LocationPrediction
import kotlin.time.Duration

/**
 * How the location marker looks: a round [Type.Pointer] or a [Type.Chevron] turned to the course.
 * [animationDuration] fixes how long a move of the marker takes; null lets the map choose.
 */
class LocationMarkerOptions(
    val type: Type,
    val animationDuration: Duration? = null,
    val markerMagnification: Double = 1.0,
) {
    enum class Type { Pointer, Chevron }

    /** Where the location is expected next; kept for the marker's animation. */
    var predictions: List<LocationPrediction> = emptyList()
        private set

    internal fun setLocationPredictions(predictions: List<LocationPrediction>) {
        this.predictions = predictions
    }
}

/** The location marker with its [options] and the last location it was moved to. */
class LocationMarker(val options: LocationMarkerOptions) {
    var location: GeoLocation? = null
        private set

    /** Whether the last move asked to be animated. */
    var animated: Boolean = false
        private set

    fun updateLocation(location: GeoLocation, animate: Boolean) {
        this.location = location
        animated = animate
    }
}

/** The location part of the map's API. */
interface LocationController {
    /** The provider the map takes the location from, or null. */
    val locationProvider: LocationProvider?

    /** The location the map last received. */
    val currentLocation: GeoLocation?

    fun setLocationProvider(provider: LocationProvider?)

    /** Shows the location marker as [options] describe. */
    fun enableLocationMarker(options: LocationMarkerOptions)
}
