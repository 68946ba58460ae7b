// Stand-in for a missing part of the SDK: the listener of horizon updates.
package com.obsatro.sdk.navigation

import com.obsatro.sdk.navigation.horizon.HorizonOptions
import com.obsatro.sdk.navigation.horizon.HorizonPosition
import com.obsatro.sdk.navigation.horizon.HorizonSnapshot

/**
 * Listener for the horizon built for one [HorizonOptions].
 */
public interface HorizonUpdatedListener {
    /**
     * Called when a new horizon snapshot has been built.
     */
    public fun onSnapshotUpdated(options: HorizonOptions, snapshot: HorizonSnapshot)

    /**
     * Called when the position on the horizon has changed.
     */
    public fun onPositionUpdated(options: HorizonOptions, position: HorizonPosition)

    /**
     * Called when the horizon has been reset.
     */
    public fun onHorizonReset(options: HorizonOptions)
}
