// Stand-in for a missing part of the SDK: creates the horizon engine on unified map data. The
// native engine is replaced by one that has no map data (see EmptyHorizonEngine).
package com.obsatro.sdk.navigation.horizon.unified

import android.content.Context
import com.obsatro.sdk.datamanagement.navigationtile.NavigationTileStore
import com.obsatro.sdk.hazards.common.HazardsConfiguration
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.horizon.EmptyHorizonEngine
import com.obsatro.sdk.navigation.horizon.HorizonEngine
import com.obsatro.sdk.navigation.horizon.tilestore.LocationDecoderPrefetchingStrategyTileStore
import com.obsatro.sdk.safetylocations.common.SafetyLocationsConfiguration
import com.obsatro.sdk.traffic.Traffic

public object HorizonEngineFactory {
    private const val TAG = "@Horizon"

    /** Creates the [HorizonEngine] reading [navigationTileStore]. */
    @JvmStatic
    public fun create(
        navigationTileStore: NavigationTileStore,
        context: Context,
        safetyLocationsConfiguration: SafetyLocationsConfiguration? = null,
        safetyLocationsConfigurationType: SafetyLocationsConfigurationType = SafetyLocationsConfigurationType.OnlineOnly,
        hazardsConfiguration: HazardsConfiguration? = null,
        traffic: Traffic? = null,
        locationDecoderPrefetchStrategy: LocationDecoderPrefetchingStrategyTileStore? = null,
    ): HorizonEngine =
        EmptyHorizonEngine().also {
            Logger.i(TAG) { "SDK Info: HorizonEngineFactory created $it for $navigationTileStore" }
        }
}
