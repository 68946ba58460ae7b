package com.obsatro.sdk.navigation.orchestrator.domain.session;

import com.obsatro.quantity.Angle;
import com.obsatro.quantity.Ratio;
import com.obsatro.quantity.Speed;
import com.obsatro.sdk.location.GeoLocation;
import com.obsatro.sdk.location.GeoPoint;
import com.obsatro.sdk.location.extended.ExtendedLocation;
import com.obsatro.sdk.navigation.locationcontext.LocationContext;
import com.obsatro.sdk.navigation.mapmatching.MapMatchingResult;
import com.obsatro.sdk.navigation.mapmatching.MatchedLocation;

import java.util.Collections;

/**
 * Represents the state of the calculated location.
 *
 * This class stores information about the most recent location update, including the
 * raw location from the provider, map-matched position, and the current location context.
 */
public final class LocationState {
    /**
     * Shared placeholder values for "no data". Instance fields below start null, not at these
     * constants, so callers choose which one to use.
     */
    public static final GeoLocation emptyGeoLocation;
    /**
     * Constant for an empty MapMatchingResult. Should only be returned when no result is available.
     */
    public static final MapMatchingResult emptyMatchingResult;
    /**
     * Constant for an empty LocationContext.
     * For use when no context is available to set in the session state.
     */
    public static final LocationContext emptyLocationContext;
    /**
     * The last location received from the location provider.
     */
    public ExtendedLocation location;
    /**
     * The result of the last map matching calculation.
     */
    public MapMatchingResult mapMatchingResult;
    /**
     * The current context of the location.
     */
    public LocationContext locationContext;

    static {
        // Placeholder location at 0,0 with default times. The empty matching result reuses it, so it
        // must be built first.
        GeoPoint point = new GeoPoint(0.0, 0.0);
        emptyGeoLocation = new GeoLocation(point);
        long zeroRatio = Ratio.Companion.getZERO_zqcR1Oo();
        long negativeBearing = Angle.Companion.degrees_ktgxcrI(-1);
        // The -1 values, zero ratio and false flag are the placeholders for an empty match.
        MatchedLocation location = new MatchedLocation(emptyGeoLocation, -1, zeroRatio, false, negativeBearing, null);
        emptyMatchingResult = new MapMatchingResult(location, emptyGeoLocation, Collections.emptyList(), Collections.emptyList());
        long zeroSpeed = Speed.Companion.getZERO_FxObS3I();
        // The context uses zero speed and null for the optional parts.
        emptyLocationContext = new LocationContext(Speed.box_impl(zeroSpeed), null, null, null);
    }
}
