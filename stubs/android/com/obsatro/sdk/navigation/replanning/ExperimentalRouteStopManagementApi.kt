// Stand-in for a missing part of the SDK: opt-in marker of the route stop management API.
package com.obsatro.sdk.navigation.replanning

/**
 * Marks the experimental API that manages the stops of a route.
 */
@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
@Retention(AnnotationRetention.BINARY)
public annotation class ExperimentalRouteStopManagementApi
