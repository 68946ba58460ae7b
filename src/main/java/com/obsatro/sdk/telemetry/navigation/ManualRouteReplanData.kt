package com.obsatro.sdk.telemetry.navigation

/**
 * Nothing ties the two avoid lists together; either may be empty, and their lengths may differ.
 */
public data class ManualRouteReplanData(
    /**
     * Old route charging station uuids.
     */
    val oldRouteAvoidChargingParkUUIDs: List<String>,

    /**
     * Replanned route charging station uuids.
     */
    val replannedRouteAvoidChargingStationUUIDs: List<String>,

    val replannedWaypoints: List<RouteStopInfo>
)
