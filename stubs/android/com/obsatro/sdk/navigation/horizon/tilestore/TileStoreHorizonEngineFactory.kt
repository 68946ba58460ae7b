// Stand-in for a missing part of the SDK: creates the horizon engine on navigation tiles. The
// native engine is replaced by one that has no map data (see EmptyHorizonEngine).
package com.obsatro.sdk.navigation.horizon.tilestore

import android.content.Context
import com.obsatro.sdk.datamanagement.navigationtile.NavigationTileStore
import com.obsatro.sdk.hazards.common.HazardsConfiguration
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.horizon.EmptyHorizonEngine
import com.obsatro.sdk.navigation.horizon.HorizonEngine
import com.obsatro.sdk.safetylocations.common.SafetyLocationsConfiguration

public object TileStoreHorizonEngineFactory {
    private const val TAG = "@Horizon"

    /** Creates the [HorizonEngine] reading [navigationTileStore]. */
    @JvmStatic
    public fun create(
        navigationTileStore: NavigationTileStore,
        context: Context,
        safetyLocationsConfiguration: SafetyLocationsConfiguration? = null,
        hazardsConfiguration: HazardsConfiguration? = null,
    ): HorizonEngine =
        EmptyHorizonEngine().also {
            Logger.i(TAG) { "SDK Info: TileStoreHorizonEngineFactory created $it for $navigationTileStore" }
        }
}
