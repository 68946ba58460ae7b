package com.obsatro.sdk.navigation.orchestrator.domain.replan

/**
 * Why a replanned route is not taken; BACK_ON_ROUTE and DEVIATED come from the default acceptance
 * specification.
 */
internal enum class RouteRejectedReason {

    /**
     * The replanned route is provided by a different data source than the current route
     */
    DIFFERENT_DATA_SOURCE,

    /**
     * The route was replanned due to deviation, but the trip is no longer off-route
     */
    BACK_ON_ROUTE,

    /**
     * The route was replanned for another reason than deviation, but the trip is off-route
     */
    DEVIATED,
}
