package com.obsatro.sdk.navigation.ui.internal;

import com.obsatro.sdk.location.GeoPoint;

/**
 * A location that has a name.
 */
public interface NamedLocation {
    /**
     * Name of the location.
     */
    String getName();

    /**
     * Geographic coordinates of the location.
     */
    GeoPoint getLocation();
}
