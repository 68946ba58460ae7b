// Stand-in for a missing part of the SDK: marks the reachability API as experimental.
package com.obsatro.sdk.map.display.annotation

@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.PROPERTY, AnnotationTarget.CLASS, AnnotationTarget.FUNCTION)
annotation class ExperimentalReachabilityApi
