// Stand-in for a missing part of the SDK: marks the experimental routing API for reporting an unknown host as its own routing failure.
package com.obsatro.sdk.routing.common

/**
 * Indicates an experimental API of routing: reporting an unknown host as its own routing failure.
 */
@Retention(value = AnnotationRetention.RUNTIME)
annotation class ExperimentalUnknownHostFailureApi
