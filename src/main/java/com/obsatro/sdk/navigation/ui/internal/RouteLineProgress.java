/*
 * Immutable value of a route's total length and the distance travelled so far. Both are Distance
 * values held as raw longs.
 */
package com.obsatro.sdk.navigation.ui.internal;

import com.obsatro.quantity.Distance;

public final class RouteLineProgress {

    /**
     * Raw-long Distance, so it is compared, hashed and printed through Distance's helpers rather
     * than plain long operations.
     */
    public final long routeLength;

    public final long traveledDistance;

    public RouteLineProgress(long routeLength, long traveledDistance) {
        this.routeLength = routeLength;
        this.traveledDistance = traveledDistance;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof RouteLineProgress)) {
            return false;
        } else {
            RouteLineProgress progress = (RouteLineProgress) other;
            // Total lengths are compared first. Unequal lengths return false before the travelled
            // distances are checked.
            if (!Distance.equals_impl0(this.routeLength, progress.routeLength)) {
                return false;
            } else {
                return Distance.equals_impl0(this.traveledDistance, progress.traveledDistance);
            }
        }
    }

    @Override
    public final int hashCode() {
        // For example, the hash is hash(routeLength) * 31 plus hash(traveledDistance).
        int result = Distance.hashCode_impl(this.routeLength);
        result = result * 31 + Distance.hashCode_impl(this.traveledDistance);
        return result;
    }

    @Override
    public final String toString() {
        // Prints both values in Distance's own text form, not as raw longs.
        return "RouteLineProgress(routeLength=" +
                Distance.toString_impl(this.routeLength) +
                ", traveledDistance=" + Distance.toString_impl(this.traveledDistance) +
                ')';
    }
}
