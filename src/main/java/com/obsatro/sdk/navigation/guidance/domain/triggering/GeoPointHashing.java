/*
 * Returns (point.hashCode() + a) * b in int arithmetic, wrapping on overflow.
 */
package com.obsatro.sdk.navigation.guidance.domain.triggering;

import com.obsatro.sdk.location.GeoPoint;

public abstract class GeoPointHashing {

    public static int hashPoint(GeoPoint point, int a, int b) {
        return (point.hashCode() + a) * b;
    }
}
