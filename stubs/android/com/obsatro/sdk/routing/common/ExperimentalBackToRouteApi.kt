// Stand-in for a missing part of the SDK: marks the experimental routing API for planning back to a route.
package com.obsatro.sdk.routing.common

/**
 * Indicates an experimental API of routing: planning back to a route.
 */
@Retention(value = AnnotationRetention.RUNTIME)
annotation class ExperimentalBackToRouteApi
