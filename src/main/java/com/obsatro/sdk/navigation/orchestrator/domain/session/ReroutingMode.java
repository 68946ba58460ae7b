package com.obsatro.sdk.navigation.orchestrator.domain.session;

/**
 * Defines how the navigation session should handle rerouting when deviations from the planned route
 * are detected.
 */
public enum ReroutingMode {
    /**
     * Disables automatic rerouting.
     */
    MANUAL,

    /**
     * Decides by the driver's steering whether the deviation was intentional.
     */
    DECIDE_BY_STEERING,

    /**
     * Automatically replans the route whenever a deviation is detected.
     */
    AUTOMATIC
}
