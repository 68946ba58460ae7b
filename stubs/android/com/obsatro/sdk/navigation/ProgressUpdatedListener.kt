// Stand-in for a missing part of the SDK: the listener of route progress updates.
package com.obsatro.sdk.navigation

import com.obsatro.sdk.navigation.progress.RouteProgress

/**
 * Listener for the progress along the active route.
 */
public fun interface ProgressUpdatedListener {
    /**
     * Called when the progress along the route has been calculated.
     */
    public fun onProgressUpdated(progress: RouteProgress)
}
