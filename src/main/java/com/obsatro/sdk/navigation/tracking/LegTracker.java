/*
 * Finds the route leg that holds the current progress point by comparing cumulative leg lengths
 * with the distance travelled along the route.
 */
package com.obsatro.sdk.navigation.tracking;

import com.obsatro.quantity.Distance;
import com.obsatro.sdk.navigation.progress.RouteProgress;
import com.obsatro.sdk.routing.route.Route;
import com.obsatro.sdk.routing.route.RouteLeg;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class LegTracker {

    public final long distanceThreshold;

    public LegTracker(long distanceThreshold) {
        this.distanceThreshold = distanceThreshold;
    }

    /**
     * Sums the leg lengths into running totals, then picks the first leg whose end is at or beyond
     * the progress distance. For legs of 100, 200 and 300 m the totals are [0, 100, 300, 600]. A
     * progress of 150 m selects index 1, the second leg. A progress of exactly 100 m selects index
     * 0, because a boundary belongs to the leg it ends.
     */
    public static RouteLeg findCurrentLeg(Route route, RouteProgress routeProgress) {
        Iterable<RouteLeg> legs = route.getLegs();
        Distance accumulator = Distance.box_impl(Distance.Companion.getZERO_ZnsFY2o());
        // Gives the size when legs is a Collection, otherwise 9. Here it only sets the list
        // capacity and detects an empty leg list.
        int legCount = CollectionsKt.collectionSizeOrDefault(legs, 9);

        // Cumulative distance at the start of each leg, followed by the total route length
        List<Distance> distancesAlongRoute;
        if (legCount == 0) {
            distancesAlongRoute = CollectionsKt.listOf(accumulator);
        } else {
            ArrayList<Distance> runningDistances = new ArrayList<>(legCount + 1);
            runningDistances.add(accumulator);
            for (RouteLeg leg : legs) {
                accumulator = Distance.box_impl(Distance.plus_cTxWM3I_2(accumulator.unbox_impl(),
                        leg.getSummary().getLength_ZnsFY2o()));
                runningDistances.add(accumulator);
            }
            distancesAlongRoute = runningDistances;
        }

        // Index of the first leg whose end lies at or beyond the current distance along the route
        int legIndex = -1;
        int index = 0;
        // The leading zero is dropped, so each compared value is a leg's end distance and the
        // index lines up with the leg list.
        for (Distance legEnd : CollectionsKt.drop(distancesAlongRoute, 1)) {
            if (legEnd.compareTo(Distance.box_impl(routeProgress.getDistanceAlongRoute_ZnsFY2o())) >= 0) {
                legIndex = index;
                break;
            }
            index++;
        }

        // With no legs, or with progress beyond the total length, legIndex stays -1 and List.get
        // throws IndexOutOfBoundsException.
        return route.getLegs().get(legIndex);
    }
}
