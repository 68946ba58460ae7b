/*
 * Wraps a vehicle horizon and serves horizon results for registered HorizonOptions.
 * HorizonProvider owns the provider subscriptions and builds the horizons, and one DataPoller per
 * supported DataType feeds traffic, hazard or safety-location data into it. Registering options
 * creates a provider subscription id, a HorizonResultProvider for that id, and poller
 * notifications, and unregistering undoes all three. generateHorizon pushes route, map-matching,
 * vehicle-profile and language changes into the provider, runs the pollers, then builds one result
 * per registered option under the same lock that registration uses. When any of three feature
 * toggles is on, a hidden cover subscription is kept in step with the registered set, and its main
 * path can be sent to the location decoder.
 */
package com.obsatro.sdk.navigation.horizon

import com.obsatro.sdk.featuretoggle.FeatureToggleController
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.LocationSnapshot
import com.obsatro.sdk.navigation.NavigationSnapshot
import com.obsatro.sdk.navigation.horizon.dataadapter.DataType
import com.obsatro.sdk.navigation.horizon.dataadapter.HorizonDataAdapter
import com.obsatro.sdk.navigation.horizon.dataadapter.LocationDecoderWithPrefetching
import com.obsatro.sdk.navigation.horizon.dataproviders.common.DataPoller
import com.obsatro.sdk.navigation.horizon.dataproviders.hazard.HazardsRequestProcessor
import com.obsatro.sdk.navigation.horizon.dataproviders.safetylocation.SafetyLocationRequestProcessor
import com.obsatro.sdk.navigation.horizon.dataproviders.traffic.TrafficDataRequestProcessor
import com.obsatro.sdk.navigation.horizon.elements.HorizonElementType
import com.obsatro.sdk.navigation.horizon.elements.city.CityElementType
import com.obsatro.sdk.navigation.horizon.elements.countryinformation.CountryInformationElementType
import com.obsatro.sdk.navigation.horizon.elements.dangerousgoodsrestriction.DangerousGoodsRestrictionElementType
import com.obsatro.sdk.navigation.horizon.elements.generalroadproperties.GeneralRoadPropertiesElementType
import com.obsatro.sdk.navigation.horizon.elements.hazard.HazardElementType
import com.obsatro.sdk.navigation.horizon.elements.poi.PoiElementType
import com.obsatro.sdk.navigation.horizon.elements.railwaycrossing.RailwayCrossingElementType
import com.obsatro.sdk.navigation.horizon.elements.safetylocation.SafetyLocationElementType
import com.obsatro.sdk.navigation.horizon.elements.speedlimit.SpeedLimitElementType
import com.obsatro.sdk.navigation.horizon.elements.street.StreetElementType
import com.obsatro.sdk.navigation.horizon.elements.traffic.TrafficEventElementType
import com.obsatro.sdk.navigation.horizon.elements.trafficsign.TrafficSignElementType
import com.obsatro.sdk.navigation.horizon.elements.vehiclerestriction.VehicleRestrictionElementType
import com.obsatro.sdk.navigation.horizon.featuretoggle.HorizonEllipseBasedOnDemandFetchingFeature
import com.obsatro.sdk.navigation.horizon.featuretoggle.HorizonLiveDataCachingFeature
import com.obsatro.sdk.navigation.horizon.featuretoggle.HorizonMppDrivenPrefetchingFeature
import com.obsatro.sdk.vehicle.Vehicle

import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

/**
 * Default implementation of [HorizonEngine].
 */
class DefaultHorizonEngine internal constructor(
    vehicleHorizon: VehicleHorizon,
    internal val locationDecoder: LocationDecoderWithPrefetching? = null,
    internal val horizonDataAdapters: List<HorizonDataAdapter> = emptyList(),
    private val poiCustomDataProvider: PoiCustomDataProvider? = null,
) : HorizonEngine, HorizonEngineWithNativeEnabler {

    /**
     * The same provider instance is handed to the shadow subscription handler and to every request
     * processor, so all of them act on one set of subscriptions.
     */
    private val horizonProvider = HorizonProvider(vehicleHorizon)
    private val horizonTelemetryTransmitter = HorizonTelemetryTransmitter(vehicleHorizon)
    /**
     * Keys include the cover options while a cover subscription exists. Every write happens inside
     * synchronized(this), and generateHorizon reads it under the same lock when it builds results.
     */
    private val subscriptions = ConcurrentHashMap<HorizonOptions, Int>()
    /**
     * Filled only in init and holds at most one poller per DataType. Insertion order is kept, so
     * close() shuts pollers in the order they were created.
     */
    private val dataPollers: MutableMap<DataType, DataPoller> = LinkedHashMap<DataType, DataPoller>()
    /**
     * Must hold an entry for every subscription id stored in subscriptions, or the private
     * generateHorizon fails its require.
     */
    private val horizonResultProviders: MutableMap<Int, HorizonResultProvider> = LinkedHashMap<Int, HorizonResultProvider>()
    private val shadowSubscriptionHandler = ShadowSubscriptionHandler(horizonProvider)

    /**
     * Starts null, so the first snapshot with a non-null language is always pushed to the
     * provider.
     */
    private var cachedLanguage: Locale? = null
    /**
     * Starts null, so the first snapshot's profile is always pushed, whether or not it differs
     * from anything.
     */
    private var cachedVehicleProfile: Vehicle? = null

    init {
        Logger.v(TAG) {
            "DefaultHorizonEngine created with vehicleHorizon $vehicleHorizon with" +
                "locationDecoder $locationDecoder with adapters $horizonDataAdapters"
        }

        // The duplicate check runs before any poller is built. For example, two hazard adapters
        // make the constructor throw IllegalArgumentException. Adapters of other types get no
        // poller, but they stay in horizonDataAdapters and are still closed in close().
        horizonDataAdapters.groupBy { it.type }
            .also { checkHasSingleDataAdapterPerType(it) }
            .forEach { dataAdaptersMap ->
                when (dataAdaptersMap.key) {
                    // Safety-location and hazard processors also receive the location decoder,
                    // which may be null. The traffic processor below does not receive it.
                    DataType.safetyLocation -> dataPollers[dataAdaptersMap.key] = DataPoller(
                        SafetyLocationRequestProcessor(
                            dataAdaptersMap.value.first(),
                            locationDecoder,
                            horizonProvider,
                        ),
                    )

                    DataType.hazard -> dataPollers[dataAdaptersMap.key] = DataPoller(
                        HazardsRequestProcessor(
                            dataAdaptersMap.value.first(),
                            locationDecoder,
                            horizonProvider,
                        ),
                    )

                    DataType.traffic -> dataPollers[dataAdaptersMap.key] = DataPoller(
                        TrafficDataRequestProcessor(
                            dataAdaptersMap.value.first(),
                            horizonProvider,
                        ),
                    )

                    else -> {
                        Logger.e(TAG) { "${dataAdaptersMap.key} is unsupported type of data adapter" }
                    }
                }
            }

        // Paired with stop() and close() in close().
        poiCustomDataProvider?.start()
    }

    /**
     * Throws on the first type with two or more adapters. The warning log names that entry before
     * the exception leaves.
     */
    private fun checkHasSingleDataAdapterPerType(horizonDataAdapters: Map<DataType, List<HorizonDataAdapter>>) {
        val hasMoreThanOneAdapter = { entry: Map.Entry<DataType, List<HorizonDataAdapter>> -> entry.value.size > 1 }
        horizonDataAdapters.forEach { entry ->
            if (hasMoreThanOneAdapter(entry)) {
                Logger.w(TAG) { "hasMoreThanOneAdapter: $entry" }
                throw IllegalArgumentException(
                    "There are multiple data adapters for ${entry.key} data type. " +
                        "Each data type should have only one data adapter.",
                )
            }
        }
    }

    /**
     * Exposes the provider's native address. It is read on each access.
     */
    override val nativeHandle: Long
        get() = horizonProvider.getAddress()

    override fun registerHorizonOptions(options: HorizonOptions) {
        // Registration, unregistration and the result-building loop in generateHorizon share this
        // monitor, so the subscription maps never change while results are being built.
        synchronized(this) {
            // Registering options that are already registered does nothing at all. This depends on
            // HorizonOptions equality: an equal instance counts as the same registration.
            if (!subscriptions.containsKey(options)) {
                // CoverPathSearchPolicy is rejected unless the options are exactly the cover
                // options. This keeps the cover result the only one that the toggle block in
                // generateHorizon can pick as the most probable path.
                require(
                    options.mainPathSearchOptions.searchDistancePolicy !is CoverPathSearchPolicy ||
                        options == ShadowSubscriptionHandler.COVER_HORIZON_OPTIONS,
                ) {
                    "Cover path search policy can be used only with a PathGeometryElementType, and no search path options."
                }

                if (isFeatureTogglesEnabled()) {
                    // The shadow handler gets the set as it will be after registration, with the
                    // new options added, before the real subscription is made.
                    updateShadowSubscriptions(subscriptions.keys.toMutableList().apply { add(options) })
                }

                // The cover options never get a direct provider subscription here. Their id comes
                // only from updateShadowSubscriptions.
                if (options != ShadowSubscriptionHandler.COVER_HORIZON_OPTIONS) {
                    val subscriptionId = horizonProvider.subscribe(
                        options.extractSubscriptionParameters(),
                        options.extractAttributeTypes().distinct(),
                    )
                    Logger.i(TAG) {
                        "registerHorizonOptions with options: $options, subscriptionId: $subscriptionId"
                    }
                    subscriptions[options] = subscriptionId
                    // Each data type that the options request tells its poller that one more
                    // subscriber exists. Types with no poller are skipped by the safe call.
                    options.extractDataTypes().forEach { dataPollers[it]?.onHorizonOptionsRegistered() }
                    horizonResultProviders[subscriptionId] = HorizonResultProvider(options)
                }
            }
        }
    }

    override fun toString(): String {
        return "DefaultHorizonEngine@${hashCode()}"
    }

    override fun unregisterHorizonOptions(options: HorizonOptions) {
        synchronized(this) {
            // Unregistering options that are not registered throws IllegalArgumentException, and
            // nothing is changed.
            require(subscriptions.containsKey(options)) {
                "Cannot unregister horizon options $options because they were not previously registered."
            }

            if (isFeatureTogglesEnabled()) {
                // The shadow set is recomputed without these options, before their own
                // subscription is removed.
                updateShadowSubscriptions(subscriptions.keys.toMutableList().apply { remove(options) })
            }

            // Passing the cover options removes no provider subscription here. Their entry only
            // changes through updateShadowSubscriptions above.
            if (options != ShadowSubscriptionHandler.COVER_HORIZON_OPTIONS) {
                // The key is present because the require at the top of this method checked it
                // under the same lock.
                val subscriptionId = subscriptions[options]!!
                Logger.i(TAG) {
                    "unregisterHorizonOptions options: $options, subscriptionId: $subscriptionId"
                }
                horizonProvider.unsubscribe(subscriptionId)
                subscriptions.remove(options)
                options.extractDataTypes().forEach { dataPollers[it]?.onHorizonOptionsUnregistered() }
                horizonResultProviders.remove(subscriptionId)
            }
        }
    }

    /**
     * Generates a list of horizon results based on the current location.
     * This method is not thread-safe. If you need to use HorizonEngine from multiple threads or coroutines,
     * synchronize the calls using an appropriate mechanism.
     */
    override fun generateHorizon(
        options: List<HorizonOptions>,
        navigationSnapshot: NavigationSnapshot,
    ): List<HorizonResult> {
        // Route and map-matching data go to the provider first, so the horizons polled below
        // reflect this snapshot.
        updateRouteData(navigationSnapshot)
        horizonProvider.update(navigationSnapshot.locationSnapshot.mapMatchingResult)

        if (cachedVehicleProfile != null) {
            // After the first call, the profile is sent again only when hasChanged reports a
            // difference from the cached one.
            if (navigationSnapshot.vehicleProfile.hasChanged(cachedVehicleProfile!!)) {
                cachedVehicleProfile = navigationSnapshot.vehicleProfile
                horizonProvider.updateVehicleProfile(navigationSnapshot.vehicleProfile)
            }
        } else {
            cachedVehicleProfile = navigationSnapshot.vehicleProfile
            horizonProvider.updateVehicleProfile(navigationSnapshot.vehicleProfile)
        }

        val currentLanguage = navigationSnapshot.configurationSnapshot.language

        if (cachedLanguage != currentLanguage) {
            cachedLanguage = currentLanguage
            horizonProvider.updateLanguage(currentLanguage)
        }

        // Runs outside the lock. A data type requested by two options is processed twice; for
        // example, two options that both hold TrafficEventElementType call processRequests twice
        // on the traffic poller.
        options.forEach { horizonOption ->
            horizonOption.extractDataTypes().forEach {
                dataPollers[it]?.processRequests()
            }
        }

        horizonTelemetryTransmitter.reportTelemetryData()

        val result = mutableListOf<HorizonResult>()
        synchronized(this) {
            options.forEach { horizonOption ->
                val subscriptionId = subscriptions[horizonOption] ?: return@forEach

                // Calls the private overload, which polls the provider and builds the result for
                // this subscription id.
                val horizonResult = generateHorizon(
                    subscriptionId = subscriptionId,
                    supplementedLocationInfo = navigationSnapshot.locationSnapshot,
                    isCoverShadowSubscription = horizonOption == ShadowSubscriptionHandler.COVER_HORIZON_OPTIONS,
                )

                result.add(horizonResult)
            }
        }

        // Looks for the first result whose main path uses CoverPathSearchPolicy; because of the
        // registration rule, only the cover result can match. If there is no such result, or it
        // has no main path, an empty coordinate list is sent to the decoder.
        if (FeatureToggleController.isEnabled(HorizonEllipseBasedOnDemandFetchingFeature)) {
            locationDecoder?.let { nonNullPrefetchLocationDecoder ->
                val mainPath = result.firstOrNull { horizonResult ->
                    horizonResult.options.mainPathSearchOptions.searchDistancePolicy is CoverPathSearchPolicy
                }?.snapshot?.mainPath()
                nonNullPrefetchLocationDecoder.updateMostProbablePath(
                    mainPath?.geometry?.map {
                        it.coordinate
                    } ?: emptyList(),
                )
            }
        }

        // The first argument is true when no result was produced, for example when none of the
        // given options are registered.
        horizonTelemetryTransmitter.reportAvailability(result.isEmpty(), navigationSnapshot.locationSnapshot.rawLocation.position)

        return result
    }

    /**
     * The POI provider is stopped before it is closed. Pollers are closed before the adapters they
     * were built from, and the provider is closed last.
     */
    override fun close() {
        Logger.v(TAG) { "DefaultHorizonEngine close" }
        poiCustomDataProvider?.stop()
        poiCustomDataProvider?.close()
        dataPollers.values.forEach { it.close() }
        horizonDataAdapters.forEach { it.close() }
        horizonProvider.close()
    }

    /**
     * Generates [HorizonResult] for subscriptionId
     */
    private fun generateHorizon(
        subscriptionId: Int,
        supplementedLocationInfo: LocationSnapshot,
        isCoverShadowSubscription: Boolean = false,
    ): HorizonResult {
        // Data is polled for this subscription before its horizon is read.
        horizonProvider.pollData(subscriptionId)
        val horizon = horizonProvider.provideHorizon(subscriptionId)
        // Fails when a subscription id has no result provider.
        require(horizonResultProviders.containsKey(subscriptionId)) {
            "No horizon result provider created for subscription id $subscriptionId."
        }
        var result = horizonResultProviders[subscriptionId]!!.provideHorizonResult(
            horizon = horizon,
            supplementedLocationInfo = supplementedLocationInfo,
        )

        // The cover result is rebuilt from its options, snapshot and position only, so any other
        // constructor parameters of HorizonResult take their defaults.
        if (isCoverShadowSubscription) {
            result = HorizonResult(
                options = result.options,
                snapshot = result.snapshot,
                position = result.position,
            )
        }

        createLogString(result, subscriptionId)

        return result
    }

    /**
     * Takes at most the per-type count from ELEMENT_TYPES_TO_LOG off the main path. The builder is
     * filled even when verbose logging is off; only the truncation runs inside the log lambda. For
     * example, a 1500-character string logs its first 1200 characters plus "...".
     */
    private fun createLogString(horizonResult: HorizonResult, subscriptionId: Int) {
        val logStringBuilder = StringBuilder()
        horizonResult.snapshot.mainPath()?.let { mainPath ->
            ELEMENT_TYPES_TO_LOG.forEach { (elementType, maxNumberOfElements) ->
                mainPath.getElements(elementType)
                    .take(maxNumberOfElements)
                    .forEach { logStringBuilder.append("$it; ") }
            }
        }
        Logger.v(TAG) {
            val logString = if (logStringBuilder.length > MAXIMUM_LOG_LENGTH) {
                logStringBuilder.take(MAXIMUM_LOG_LENGTH).toString() + "..."
            } else {
                logStringBuilder.toString()
            }
            "Elements on mainPath for subscriptionId: $subscriptionId, $logString"
        }
    }

    /**
     * Duplicates are kept, so an element type listed twice yields its DataType twice.
     */
    private fun HorizonOptions.extractDataTypes(): List<DataType> =
        this.elementTypes
            .mapNotNull {
                it.toDataType()
            }

    /**
     * True when any one of the three toggles is enabled. This check gates shadow cover
     * subscription upkeep in both register and unregister.
     */
    private fun isFeatureTogglesEnabled(): Boolean =
        FeatureToggleController.isEnabled(HorizonLiveDataCachingFeature) ||
            FeatureToggleController.isEnabled(HorizonMppDrivenPrefetchingFeature) ||
           FeatureToggleController.isEnabled(HorizonEllipseBasedOnDemandFetchingFeature)

    /**
     * Only these three element types have data pollers. Every other type maps to null and is
     * dropped by mapNotNull.
     */
    private fun HorizonElementType.toDataType() = when (this) {
        TrafficEventElementType -> DataType.traffic
        SafetyLocationElementType -> DataType.safetyLocation
        HazardElementType -> DataType.hazard
        else -> null
    }

    /**
     * Updates route information to [horizonProvider].
     */
    private fun updateRouteData(navigationSnapshot: NavigationSnapshot) {
        // The route is reset only when the route or the projection is missing. When both are
        // present but the projection has no sections, the provider keeps whatever route it had
        // before. routeProgress is assumed non-null whenever the route and projection exist.
        val route = navigationSnapshot.tripSnapshot?.activeRoute?.routePlan?.route
        val projection = navigationSnapshot.tripSnapshot?.activeRoute?.projection
        if (route != null && projection != null) {
            if (projection.sections.isNotEmpty()) {
                horizonProvider.updateRouteData(
                    route = route,
                    routeProgress = navigationSnapshot.tripSnapshot?.activeRoute?.routeProgress!!,
                    projectedRoute = projection,
                )
            }
        } else {
            horizonProvider.resetRoute()
        }
    }

    /**
     * Drops the current cover id and its result provider, then stores the id returned by the
     * handler, if any. A null return leaves no cover subscription, and it is then skipped in
     * generateHorizon.
     */
    private fun updateShadowSubscriptions(updatedOptions: List<HorizonOptions>) {
        val cover = ShadowSubscriptionHandler.COVER_HORIZON_OPTIONS
        val currentCoverSubscriptionId: Int? = subscriptions[cover]
        val newCoverSubscriptionId: Int? = shadowSubscriptionHandler.update(updatedOptions = updatedOptions)
        if (currentCoverSubscriptionId != null) {
            subscriptions.remove(cover)
            horizonResultProviders.remove(currentCoverSubscriptionId)
        }
        if (newCoverSubscriptionId != null) {
            subscriptions[cover] = newCoverSubscriptionId
            horizonResultProviders[newCoverSubscriptionId] = HorizonResultProvider(cover)
        }
    }

    companion object {
        private const val TAG = "@Horizon"
        private const val MAXIMUM_LOG_LENGTH = 1200

        /**
         * Maximum number of elements of each type that createLogString writes per main path: 2 for
         * frequent types such as speed limits, 1 for the others.
         */
        private val ELEMENT_TYPES_TO_LOG = mapOf(
            SpeedLimitElementType to 2,
            SafetyLocationElementType to 2,
            HazardElementType to 2,
            CountryInformationElementType to 1,
            CityElementType to 1,
            StreetElementType to 2,
            TrafficSignElementType to 1,
            VehicleRestrictionElementType to 1,
            DangerousGoodsRestrictionElementType to 1,
            GeneralRoadPropertiesElementType to 1,
            TrafficEventElementType to 2,
            RailwayCrossingElementType to 1,
            PoiElementType to 1,
        )
    }
}
