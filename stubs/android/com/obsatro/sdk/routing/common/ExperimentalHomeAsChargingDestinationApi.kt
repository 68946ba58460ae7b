// Stand-in for a missing part of the SDK: marks the experimental routing API for planning with a home charger at the destination.
package com.obsatro.sdk.routing.common

/**
 * Indicates an experimental API of routing: planning with a home charger at the destination.
 */
@Retention(value = AnnotationRetention.RUNTIME)
annotation class ExperimentalHomeAsChargingDestinationApi
