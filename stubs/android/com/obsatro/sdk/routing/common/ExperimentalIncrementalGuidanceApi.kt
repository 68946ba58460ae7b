// Stand-in for a missing part of the SDK: marks the experimental routing API for incremental guidance on a route.
package com.obsatro.sdk.routing.common

/**
 * Indicates an experimental API of routing: incremental guidance on a route.
 */
@Retention(value = AnnotationRetention.RUNTIME)
annotation class ExperimentalIncrementalGuidanceApi
