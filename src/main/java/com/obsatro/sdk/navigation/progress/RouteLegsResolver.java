package com.obsatro.sdk.navigation.progress;

import com.obsatro.sdk.location.GeoLocation;

import java.util.List;

public interface RouteLegsResolver {

    /**
     * Takes and returns raw Lists, so element types are not checked at compile time.
     */
    List resolveLegs(List routeLegs, GeoLocation geoLocation,
            RouteProgress routeProgress);
}
