// Stand-in for the first commit's LocationState.java, which can't be built (it calls synthetic constructors javac
// doesn't see; kept-out.txt says why): the latest location of a session.
package com.obsatro.sdk.navigation.orchestrator.domain.session

import com.obsatro.quantity.Angle
import com.obsatro.quantity.Ratio
import com.obsatro.quantity.Speed
import com.obsatro.sdk.location.GeoLocation
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.location.extended.ExtendedLocation
import com.obsatro.sdk.navigation.locationcontext.LocationContext
import com.obsatro.sdk.navigation.mapmatching.MapMatchingResult
import com.obsatro.sdk.navigation.mapmatching.MatchedLocation

/**
 * Represents the state of the calculated location.
 *
 * This class stores information about the most recent location update, including the
 * raw location from the provider, map-matched position, and the current location context.
 */
internal class LocationState {
    /** The last location received from the location provider. */
    var location: ExtendedLocation? = null

    /** The result of the last map matching calculation. */
    var mapMatchingResult: MapMatchingResult? = null

    /** The current context of the location. */
    var locationContext: LocationContext? = null

    /**
     * Shared placeholder values for "no data". The fields above start null, not at these
     * constants, so callers choose which one to use.
     */
    companion object {
        val emptyGeoLocation: GeoLocation = GeoLocation(GeoPoint(0.0, 0.0))

        /** Returned only when no map matching result is available. */
        val emptyMatchingResult: MapMatchingResult = MapMatchingResult(
            MatchedLocation(emptyGeoLocation, -1, Ratio.ZERO, false, Angle.degrees(-1)),
            emptyGeoLocation,
        )

        /** For use when no context is available to set in the session state. */
        val emptyLocationContext: LocationContext = LocationContext(Speed.ZERO)
    }
}
