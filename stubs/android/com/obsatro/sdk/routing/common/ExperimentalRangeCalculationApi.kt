// Stand-in for a missing part of the SDK: marks the experimental routing API for range calculation.
package com.obsatro.sdk.routing.common

/**
 * Indicates an experimental API of routing: range calculation.
 */
@Retention(value = AnnotationRetention.RUNTIME)
annotation class ExperimentalRangeCalculationApi
