// Stand-in for a missing part of the SDK: marks the experimental routing API for routing.
package com.obsatro.sdk.routing.common

/**
 * Indicates an experimental API of routing: routing.
 */
@Retention(value = AnnotationRetention.RUNTIME)
annotation class ExperimentalRoutingApi
