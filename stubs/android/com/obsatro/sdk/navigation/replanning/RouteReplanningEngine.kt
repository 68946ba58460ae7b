// Stand-in for a missing part of the SDK: the engine that replans routes during navigation.
package com.obsatro.sdk.navigation.replanning

import com.obsatro.sdk.common.Result
import com.obsatro.sdk.navigation.NavigationSnapshot

/**
 * Decides when the routes of a navigation need replanning and replans them.
 */
public interface RouteReplanningEngine : AutoCloseable {
    /** Whether [navigationSnapshot] calls for a replan. */
    public fun shouldReplan(navigationSnapshot: NavigationSnapshot): Boolean

    /** Replans the routes of [navigationSnapshot]. */
    public fun replan(navigationSnapshot: NavigationSnapshot): Result<List<ReplannedRoute>, RouteReplanningEngineFailure>
}
