package com.obsatro.sdk.navigation.progress;

import com.obsatro.sdk.location.GeoLocation;
import com.obsatro.sdk.routing.route.RoutePoint;
import com.obsatro.sdk.routing.route.Segment;

import java.util.List;

public interface RouteLegsResolver {

    /**
     * Picks the route segments that the location may lie on.
     */
    List<Segment> filterSegments(List<RoutePoint> routeLegs, GeoLocation geoLocation,
            RouteProgress routeProgress);
}
