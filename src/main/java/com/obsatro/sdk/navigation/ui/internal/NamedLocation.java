package com.obsatro.sdk.navigation.ui.internal;

import com.obsatro.sdk.location.GeoPoint;

/**
 * A location that has a name.
 */
public interface NamedLocation {
    /**
     * Address of the location.
     */
    String getAddress();

    /**
     * Geographic coordinates of the location.
     */
    GeoPoint getCoordinate();
}
