/*
 * Builds DefaultHorizonEngine instances whose map, location decoder and prefetching all read from
 * one NavigationTileStore. Both overloads wrap the store in a TileStoreAdapter inside a
 * NativeVehicleHorizon. Both also build a UnifiedLocationDecoderForTileStoreEngine that uses a
 * tile-store prefetching strategy. They differ only in where the horizon data adapters come from.
 * Each created engine is logged at info level under the "@Horizon" tag.
 */
package com.obsatro.sdk.navigation.horizon.tilestore

import android.content.Context
import com.obsatro.sdk.datamanagement.navigationtile.NavigationTileStore
import com.obsatro.sdk.hazards.common.HazardsConfiguration
import com.obsatro.sdk.hazards.online.OnlineHazardsFactory
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.horizon.DefaultHorizonEngine
import com.obsatro.sdk.navigation.horizon.HorizonEngine
import com.obsatro.sdk.navigation.horizon.NativeVehicleHorizon
import com.obsatro.sdk.navigation.horizon.dataadapter.HorizonDataAdapter
import com.obsatro.sdk.navigation.horizon.dataadapter.hazards.online.OnlineHazardsDataAdapterFactory
import com.obsatro.sdk.navigation.horizon.dataadapter.safetylocations.online.OnlineSafetyLocationsDataAdapterFactory
import com.obsatro.sdk.safetylocations.common.SafetyLocationsConfiguration
import com.obsatro.sdk.safetylocations.online.OnlineSafetyLocationsFactory
import kotlin.jvm.JvmStatic

object TileStoreHorizonEngineFactory {

    private const val TAG = "@Horizon"

    /**
     * Derives the data adapters from the optional configurations. listOfNotNull drops the absent
     * ones, so with both configurations null the engine gets an empty adapter list. With only
     * hazardsConfiguration given, the list holds one hazards adapter.
     */
    @JvmStatic
    fun create(
        navigationTileStore: NavigationTileStore,
        context: Context,
        safetyLocationsConfiguration: SafetyLocationsConfiguration? = null,
        hazardsConfiguration: HazardsConfiguration? = null
    ): HorizonEngine =
        DefaultHorizonEngine(
            // The location decoder and data adapters are built before the map adapter.
            locationDecoder = UnifiedLocationDecoderForTileStoreEngine(
                navigationTileStore = navigationTileStore,
                prefetchingStrategy = LocationDecoderPrefetchingStrategyTileStore(
                    navigationTileStore = navigationTileStore
                )
            ),
            horizonDataAdapters = listOfNotNull(
                safetyLocationsConfiguration?.let {
                    // The online safety-locations client takes its API key and authentication
                    // server URI from the configuration, and the client is wrapped as a horizon
                    // data adapter.
                    OnlineSafetyLocationsDataAdapterFactory.create(
                        OnlineSafetyLocationsFactory.create(
                            context = context,
                            onlineApiKey = it.apiKey,
                            authenticationServerUri = it.authenticationServerUri
                        )
                    )
                },
                hazardsConfiguration?.let {
                    // Built the same way as the safety-locations adapter, from the hazards
                    // configuration's key and URI.
                    OnlineHazardsDataAdapterFactory.create(
                        OnlineHazardsFactory.create(
                            context = context,
                            onlineApiKey = it.apiKey,
                            authenticationServerUri = it.authenticationServerUri
                        )
                    )
                },
            ),
            vehicleHorizon = NativeVehicleHorizon(
                map = TileStoreAdapter(
                    navigationTileStore = navigationTileStore,
                ),
            ),
        ).also {
            // Logs the engine together with both configurations, including any that were null.
            Logger.i(TAG) { "SDK Info: TileStoreHorizonEngineFactory created $it with safetyLocationsConfiguration $safetyLocationsConfiguration and hazardsConfiguration $hazardsConfiguration" }
        }

    /**
     * Takes adapters the caller has already built and passes them to the engine as they are.
     * Because named arguments are evaluated in the order written, here the map adapter is created
     * before the location decoder.
     */
    @JvmStatic
    fun create(
        navigationTileStore: NavigationTileStore,
        horizonDataAdapters: List<HorizonDataAdapter>
    ): HorizonEngine =
        DefaultHorizonEngine(
            vehicleHorizon = NativeVehicleHorizon(
                map = TileStoreAdapter(
                    navigationTileStore = navigationTileStore,
                ),
            ),
            locationDecoder = UnifiedLocationDecoderForTileStoreEngine(
                navigationTileStore = navigationTileStore,
                prefetchingStrategy = LocationDecoderPrefetchingStrategyTileStore(
                    navigationTileStore = navigationTileStore
                )
            ),
            horizonDataAdapters = horizonDataAdapters,
        ).also {
            // Logs the engine with the list of adapters it was given.
            Logger.i(TAG) { "SDK Info: TileStoreHorizonEngineFactory created $it with adapters $horizonDataAdapters" }
        }
}
