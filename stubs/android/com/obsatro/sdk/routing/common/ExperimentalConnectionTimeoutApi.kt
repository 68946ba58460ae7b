// Stand-in for a missing part of the SDK: marks the experimental routing API for reporting a connection timeout as its own routing failure.
package com.obsatro.sdk.routing.common

/**
 * Indicates an experimental API of routing: reporting a connection timeout as its own routing failure.
 */
@Retention(value = AnnotationRetention.RUNTIME)
annotation class ExperimentalConnectionTimeoutApi
