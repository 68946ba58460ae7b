/*
 * Turns progress entries, each pointing at a route point by pointIndex, into a new list of
 * RoutePoint values. Each entry gives its own distance and travel time, and a consumption equal to
 * the referenced point's remaining budget less the entry's energy. The route points strictly
 * between two consecutive entries are copied in between, with values blended from the two entries.
 * The result holds one point per entry plus every in-between point, in route order. Input lists
 * are only read.
 */
package com.obsatro.sdk.routing.online.internal;

import com.obsatro.quantity.Distance;
import com.obsatro.quantity.Energy;
import com.obsatro.sdk.location.GeoPoint;
import com.obsatro.sdk.routing.route.Consumption;
import com.obsatro.sdk.routing.route.ConsumptionKt;
import com.obsatro.sdk.routing.route.RoutePoint;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.time.Duration;

public abstract class RoutePointInterpolator {
    // Builds route points from the progress entries; points lying between two consecutive entries get
    // distance, travel time and consumption linearly interpolated by their share of the route offset.
    public static ArrayList<RoutePoint> interpolateRoutePoints(List<RoutePoint> routePoints, List<Progress> progresses) {
        ArrayList<RoutePoint> allRoutePoints = new ArrayList<>();
        Iterator<Progress> iterator = progresses.iterator();
        // With no entries the emptyList() result is discarded, and CollectionsKt.last below throws
        // NoSuchElementException on the empty list; with one entry the loop is skipped and the
        // result holds that single point.
        if (!iterator.hasNext()) {
            CollectionsKt.emptyList();
        } else {
            ArrayList<Unit> pairResults = new ArrayList<>();
            Object previous = iterator.next();
            while (iterator.hasNext()) {
                Object next = iterator.next();
                Progress p2 = (Progress) next;
                Progress p1 = (Progress) previous;
                // Each pass emits only the earlier entry of the pair; the final entry is emitted
                // after the loop.
                GeoPoint coordinate = routePoints.get(p1.pointIndex).getCoordinate();
                long routeOffset = p1.distance;
                long travelTime = p1.travelTime;
                Energy energyFromStart = p1.consumptionInkWh;
                Consumption consumptionFromStart;
                // Consumption is null unless both the entry's energy and the route point's
                // remaining budget exist.
                if (energyFromStart != null) {
                    long energyValue = energyFromStart.unbox_impl();
                    Consumption remainingBudget = routePoints.get(p1.pointIndex).getRemainingBudget();
                    if (remainingBudget != null) {
                        consumptionFromStart = ConsumptionKt.minus(remainingBudget, new Consumption.Energy(energyValue, null));
                    } else {
                        consumptionFromStart = null;
                    }
                } else {
                    consumptionFromStart = null;
                }
                allRoutePoints.add(new RoutePoint(coordinate, routeOffset, travelTime, consumptionFromStart, null));
                List<RoutePoint> rpsInBetween = new ArrayList<>();
                // Spans between the pair; energyDiff stays null when either entry lacks energy, so
                // the in-between points then get null consumption.
                long routeOffsetDiff = Distance.minus_cTxWM3I_2(p2.distance, p1.distance);
                long durationDiff = Duration.minus_LRDsOJo(p2.travelTime, p1.travelTime);
                Energy previousEnergy = p1.consumptionInkWh;
                Energy energyDiff;
                if (previousEnergy != null) {
                    long previousEnergyValue = previousEnergy.unbox_impl();
                    Energy nextEnergy = p2.consumptionInkWh;
                    if (nextEnergy != null) {
                        energyDiff = Energy.box_impl(Energy.minus_TZFZtjU_2(nextEnergy.unbox_impl(), previousEnergyValue));
                    } else {
                        energyDiff = null;
                    }
                } else {
                    energyDiff = null;
                }
                // Span is measured on the route points' own offsets, while the emitted values come
                // from the entries' distance and time.
                long sumDistance = Distance.minus_cTxWM3I_2(routePoints.get(p2.pointIndex).getRouteOffset_ZnsFY2o(), routePoints.get(p1.pointIndex).getRouteOffset_ZnsFY2o());
                // Requires strictly increasing pointIndex: equal indices give fromIndex greater
                // than toIndex, and subList throws IllegalArgumentException. Adjacent indices give
                // an empty range.
                for (RoutePoint rp2 : routePoints.subList(p1.pointIndex + 1, p2.pointIndex)) {
                    double currentDistance;
                    // A zero span puts every in-between point at fraction 0, so it copies p1's
                    // values and avoids dividing by zero.
                    if (Distance.isZero_impl(sumDistance)) {
                        currentDistance = 0.0;
                    } else {
                        // Example: route offsets 100 m at p1 and 400 m at p2, with a point at 250
                        // m, give 150 / 300 = 0.5.
                        currentDistance = Distance.div_ZZ9r3a0_2(Distance.minus_cTxWM3I_2(rp2.getRouteOffset_ZnsFY2o(), routePoints.get(p1.pointIndex).getRouteOffset_ZnsFY2o()), sumDistance);
                    }
                    // Continuing the example, entry distances 1000 and 1600 give 1000 + 600 × 0.5
                    // = 1300, and times of 60 s and 120 s give 90 s.
                    long currentRouteOffset = Distance.plus_cTxWM3I_2(p1.distance, Distance.times_mwg8y9Q_4(routeOffsetDiff, currentDistance));
                    long durationFromStart = Duration.plus_LRDsOJo(p1.travelTime, Duration.times_UwyO8pc_2(durationDiff, currentDistance));
                    Energy remainingEnds;
                    if (energyDiff != null) {
                        long energyDiffValue = energyDiff.unbox_impl();
                        remainingEnds = Energy.box_impl(Energy.plus_TZFZtjU_2(p1.consumptionInkWh.unbox_impl(), Energy.times_wOfjFgI_4(energyDiffValue, currentDistance)));
                    } else {
                        remainingEnds = null;
                    }
                    GeoPoint pointCoordinate = rp2.getCoordinate();
                    Consumption consumptionFromStart2;
                    // As with the entries, the point's remaining budget is reduced by its blended
                    // energy.
                    if (remainingEnds != null) {
                        long remainingEndsValue = remainingEnds.unbox_impl();
                        Consumption remainingBudget = rp2.getRemainingBudget();
                        if (remainingBudget != null) {
                            consumptionFromStart2 = ConsumptionKt.minus(remainingBudget, new Consumption.Energy(remainingEndsValue, null));
                        } else {
                            consumptionFromStart2 = null;
                        }
                    } else {
                        consumptionFromStart2 = null;
                    }
                    rpsInBetween.add(new RoutePoint(pointCoordinate, currentRouteOffset, durationFromStart, consumptionFromStart2, null));
                }
                CollectionsKt.addAll(allRoutePoints, rpsInBetween);
                pairResults.add(Unit.INSTANCE);
                previous = next;
            }
        }
        // Appended after the pair loop so the last entry is included exactly once.
        Progress last = CollectionsKt.last(progresses);
        GeoPoint lastCoordinate = routePoints.get(last.pointIndex).getCoordinate();
        long lastRouteOffset = last.distance;
        long lastTravelTime = last.travelTime;
        Energy lastEnergy = last.consumptionInkWh;
        Consumption lastConsumption;
        if (lastEnergy != null) {
            long lastEnergyValue = lastEnergy.unbox_impl();
            Consumption remainingBudget = routePoints.get(last.pointIndex).getRemainingBudget();
            if (remainingBudget != null) {
                lastConsumption = ConsumptionKt.minus(remainingBudget, new Consumption.Energy(lastEnergyValue, null));
            } else {
                lastConsumption = null;
            }
        } else {
            lastConsumption = null;
        }
        allRoutePoints.add(new RoutePoint(lastCoordinate, lastRouteOffset, lastTravelTime, lastConsumption, null));
        return allRoutePoints;
    }
}
