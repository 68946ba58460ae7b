/*
 * Builds DefaultHorizonEngine instances backed by a unified store access provider. Both overloads
 * create one UnifiedMapAdapter and wrap it in a NativeVehicleHorizon. When the HorizonPoiFeature
 * toggle is on, that same adapter and horizon also go to a NativePoiCustomDataProvider. The
 * location decoder is a UnifiedLocationDecoderForUnifiedEngine over the same provider. The first
 * overload takes ready-made adapters. The second builds safety-locations, hazards and traffic
 * adapters from optional inputs and chooses online or onboard safety locations by configuration
 * type.
 */
package com.obsatro.sdk.navigation.horizon.unified

import android.content.Context
import com.obsatro.sdk.datamanagement.datastore.StoreAccessProvider
import com.obsatro.sdk.featuretoggle.FeatureToggleController
import com.obsatro.sdk.hazards.common.HazardsConfiguration
import com.obsatro.sdk.hazards.online.OnlineHazardsFactory
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.horizon.DefaultHorizonEngine
import com.obsatro.sdk.navigation.horizon.HorizonEngine
import com.obsatro.sdk.navigation.horizon.NativeVehicleHorizon
import com.obsatro.sdk.navigation.horizon.PoiCustomDataProvider
import com.obsatro.sdk.navigation.horizon.dataadapter.HorizonDataAdapter
import com.obsatro.sdk.navigation.horizon.dataadapter.LocationDecoderPrefetchingStrategy
import com.obsatro.sdk.navigation.horizon.dataadapter.LocationDecoderWithPrefetching
import com.obsatro.sdk.navigation.horizon.dataadapter.hazards.online.OnlineHazardsDataAdapterFactory
import com.obsatro.sdk.navigation.horizon.dataadapter.safetylocations.online.OnlineSafetyLocationsDataAdapterFactory
import com.obsatro.sdk.navigation.horizon.dataadapter.traffic.TrafficDataAdapterFactory
import com.obsatro.sdk.navigation.horizon.dataproviders.common.CustomDataType
import com.obsatro.sdk.navigation.horizon.featuretoggle.HorizonPoiFeature
import com.obsatro.sdk.safetylocations.common.SafetyLocationsConfiguration
import com.obsatro.sdk.safetylocations.online.OnlineSafetyLocationsFactory
import com.obsatro.sdk.traffic.Traffic
import kotlin.jvm.JvmStatic

object HorizonEngineFactory {

    private const val TAG = "@Horizon"

    /**
     * Builds a Horizon Engine backed by Unified Store.
     *
     * @param storeAccessProvider Store access provider.
     * @param dataAdapters List of data adapters. An instance of HorizonEngine implementation will take ownership of the passed object.
     * @param locationDecoderWithPrefetching implementation of LocationDecoderWithPrefetching
     */
    @JvmStatic
    fun create(
        storeAccessProvider: StoreAccessProvider,
        dataAdapters: List<HorizonDataAdapter>,
        locationDecoderWithPrefetching: LocationDecoderWithPrefetching,
    ): HorizonEngine {
        // The single adapter instance is shared by the vehicle horizon and the POI provider, so
        // both work on the same native platform service handle.
        val horizonEngineMapAdapter = UnifiedMapAdapter(
            storeAccessProvider = storeAccessProvider,
        )
        val nativeHorizon = NativeVehicleHorizon(
            map = horizonEngineMapAdapter,
        )
        // The toggle is read once per call; when it is off the engine receives a null POI
        // provider.
        val horizonPoiCustomDataProvider: PoiCustomDataProvider? =
            when (FeatureToggleController.isEnabled(HorizonPoiFeature)) {
                true -> NativePoiCustomDataProvider(
                    map = horizonEngineMapAdapter,
                    vehicleHorizon = nativeHorizon,
                    customDataType = CustomDataType.POI.id
                )
                false -> null
            }
        // The caller's LocationDecoderWithPrefetching is used as the decoder's prefetching
        // strategy, and the caller's adapters are passed to the engine unchanged.
        return DefaultHorizonEngine(
            vehicleHorizon = nativeHorizon,
            locationDecoder = UnifiedLocationDecoderForUnifiedEngine(
                storeAccessProvider = storeAccessProvider,
                locationDecoderPrefetchingStrategy = locationDecoderWithPrefetching
            ),
            horizonDataAdapters = dataAdapters,
            poiCustomDataProvider = horizonPoiCustomDataProvider
        ).also {
            // Logs the engine, provider, adapters and POI provider, which may be null.
            Logger.i(TAG) { "SDK Info: HorizonEngineFactory created $it with storeAccessProvider=$storeAccessProvider with adapters=$dataAdapters with poi custom data provider=$horizonPoiCustomDataProvider" }
        }
    }

    /**
     * Builds a Horizon Engine backed by Unified Store.
     *
     * @param storeAccessProvider Store access provider.
     * @param context Application context.
     * @param safetyLocationsConfiguration Optional, Online Safety Locations provider configuration.
     * @param safetyLocationsConfigurationType Optional, Type of Safety Locations provider configuration .
     * @param hazardsConfiguration Optional, Online Hazards provider configuration.
     * @param traffic Optional, Online Traffic provider configuration.
     * @param locationDecoderPrefetchingStrategy implementation of LocationDecoderPrefetchingStrategy
     */
    @JvmStatic
    fun create(
        storeAccessProvider: StoreAccessProvider,
        context: Context,
        safetyLocationsConfiguration: SafetyLocationsConfiguration? = null,
        safetyLocationsConfigurationType: SafetyLocationsConfigurationType = SafetyLocationsConfigurationType.OnlineOnly,
        hazardsConfiguration: HazardsConfiguration? = null,
        traffic: Traffic? = null,
        locationDecoderPrefetchingStrategy: LocationDecoderPrefetchingStrategy,
    ): HorizonEngine {
        // The decoder uses the caller's strategy for intersection and prefetching over the same
        // store access provider that the map adapter uses below.
        val unifiedLocationDecoder = UnifiedLocationDecoderForUnifiedEngine(
            storeAccessProvider = storeAccessProvider,
            locationDecoderPrefetchingStrategy = locationDecoderPrefetchingStrategy
        )
        // Null entries are dropped, so with no optional inputs the engine gets an empty adapter
        // list.
        val dataAdapters = listOfNotNull(
            safetyLocationsConfiguration?.takeIf {
                // The safety-locations configuration is kept only for OnlineOnly. With
                // MapDependent, a given configuration is ignored and no online adapter is made.
                // Instead the map adapter is built with onboard safety locations enabled. With
                // OnlineOnly and a null configuration, neither source is used.
                safetyLocationsConfigurationType == SafetyLocationsConfigurationType.OnlineOnly
            }?.let {
                OnlineSafetyLocationsDataAdapterFactory.create(
                    OnlineSafetyLocationsFactory.create(
                        context = context,
                        onlineApiKey = it.apiKey,
                        authenticationServerUri = it.authenticationServerUri
                    )
                )
            },
            hazardsConfiguration?.let {
                OnlineHazardsDataAdapterFactory.create(
                    OnlineHazardsFactory.create(
                        context = context,
                        onlineApiKey = it.apiKey,
                        authenticationServerUri = it.authenticationServerUri
                    )
                )
            },
            traffic?.let {
                // The traffic adapter reads from the same store access provider as the map adapter
                // and decoder.
                TrafficDataAdapterFactory.create(
                    traffic = it,
                    dataStore = storeAccessProvider,
                )
            },
        )
        // The onboard flag is true only for MapDependent, which mirrors the filter on the online
        // safety-locations adapter above.
        val horizonEngineMapAdapter = UnifiedMapAdapter(
            storeAccessProvider = storeAccessProvider,
            useOnboardSafetyLocations = safetyLocationsConfigurationType == SafetyLocationsConfigurationType.MapDependent,
        )
        val nativeVehicleHorizon = NativeVehicleHorizon(
            map = horizonEngineMapAdapter,
        )
        // Uses the same toggle gating as the first overload, sharing this call's map adapter and
        // vehicle horizon.
        val poiCustomDataProvider: PoiCustomDataProvider? =
            when (FeatureToggleController.isEnabled(HorizonPoiFeature)) {
                true -> NativePoiCustomDataProvider(
                    map = horizonEngineMapAdapter,
                    vehicleHorizon = nativeVehicleHorizon,
                    customDataType = CustomDataType.POI.id
                )
                false -> null
            }
        return DefaultHorizonEngine(
            vehicleHorizon = nativeVehicleHorizon,
            locationDecoder = unifiedLocationDecoder,
            horizonDataAdapters = dataAdapters,
            poiCustomDataProvider = poiCustomDataProvider
        ).also {
            // Logs the engine together with the provider, both optional configurations and the POI
            // provider.
            Logger.i(TAG) { "SDK Info: HorizonEngineFactory created $it with storeAccessProvider=$storeAccessProvider with safetyLocationsConfiguration $safetyLocationsConfiguration, hazardsConfiguration $hazardsConfiguration and with poi custom data provider=$poiCustomDataProvider" }
        }
    }

}
