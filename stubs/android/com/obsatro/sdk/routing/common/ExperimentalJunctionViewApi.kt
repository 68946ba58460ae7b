// Stand-in for a missing part of the SDK: marks the experimental routing API for junction views on a route.
package com.obsatro.sdk.routing.common

/**
 * Indicates an experimental API of routing: junction views on a route.
 */
@Retention(value = AnnotationRetention.RUNTIME)
annotation class ExperimentalJunctionViewApi
