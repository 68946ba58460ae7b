/*
 * Mutable per-session vehicle state: last position, accumulated distance, route and movement
 * flags, last update time and charge level. The static block builds the shared route thresholds
 * once.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.session;

import com.obsatro.quantity.Distance;
import com.obsatro.quantity.Energy;
import com.obsatro.sdk.location.GeoPoint;
import com.obsatro.sdk.vehicle.ChargeLevel;

/**
 * Tracks vehicle and route context related to the current session.
 */
public final class VehicleSessionState {
    public static final long OFF_ROUTE_THRESHOLD;
    public static final long ON_ROUTE_THRESHOLD;
    public GeoPoint lastPosition;
    public long accumulatedDistance;
    public ChargingData vehicleState;
    /**
     * Boolean flags start false and numeric fields start at 0 until a caller assigns them.
     */
    public boolean isOffRoute;
    public boolean isMoving;
    public boolean isRouteAvailable;
    public long lastUpdateTime;
    /**
     * The current charge level of the vehicle; starts at zero.
     */
    public ChargeLevel chargeLevel;

    static {
        Distance.Companion companion = Distance.Companion;
        // Both thresholds are 10 meters, so the off-route and on-route limits are equal and leave
        // no gap between them.
        OFF_ROUTE_THRESHOLD = companion.meters_mwg8y9Q(10);
        ON_ROUTE_THRESHOLD = companion.meters_mwg8y9Q(10);
    }

    public VehicleSessionState() {
        Energy.Companion companion = Energy.Companion;
        // Both energy values start at zero and the third argument is null.
        chargeLevel = new ChargeLevel(companion.getZERO_DV8kGNs(), companion.getZERO_DV8kGNs(), null);
    }
}
