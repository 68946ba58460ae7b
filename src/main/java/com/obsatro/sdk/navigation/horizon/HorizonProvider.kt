package com.obsatro.sdk.navigation.horizon

import TomTom.NavKit.DrivingContext.Protobufs.GeoTypes
import TomTom.NavKit.VehicleHorizon.Protobuf.AttributeIdOuterClass
import TomTom.NavKit.VehicleHorizon.Protobuf.AuthorityRegulatedAreaOuterClass
import TomTom.NavKit.VehicleHorizon.Protobuf.CityOuterClass
import TomTom.NavKit.VehicleHorizon.Protobuf.CommonProvider
import TomTom.NavKit.VehicleHorizon.Protobuf.CustomDataProvider
import TomTom.NavKit.VehicleHorizon.Protobuf.DangerousGoodsOuterClass
import TomTom.NavKit.VehicleHorizon.Protobuf.GeneralRoadAttributesOuterClass
import TomTom.NavKit.VehicleHorizon.Protobuf.MetaDataAttributesOuterClass
import TomTom.NavKit.VehicleHorizon.Protobuf.PathArcOuterClass
import TomTom.NavKit.VehicleHorizon.Protobuf.PathCustomDataOuterClass
import TomTom.NavKit.VehicleHorizon.Protobuf.PathGeometryOuterClass
import TomTom.NavKit.VehicleHorizon.Protobuf.PathSafetyLocationOuterClass
import TomTom.NavKit.VehicleHorizon.Protobuf.PathStubOuterClass
import TomTom.NavKit.VehicleHorizon.Protobuf.PathTrafficEventOuterClass
import TomTom.NavKit.VehicleHorizon.Protobuf.ProcessingCompleteOuterClass
import TomTom.NavKit.VehicleHorizon.Protobuf.RailwayCrossingOuterClass
import TomTom.NavKit.VehicleHorizon.Protobuf.RegionOuterClass
import TomTom.NavKit.VehicleHorizon.Protobuf.SafetyLocationProvider
import TomTom.NavKit.VehicleHorizon.Protobuf.SpeedLimitsOuterClass
import TomTom.NavKit.VehicleHorizon.Protobuf.SpeedLimitsWithConstraintsOuterClass
import TomTom.NavKit.VehicleHorizon.Protobuf.StreetOuterClass
import TomTom.NavKit.VehicleHorizon.Protobuf.SubscriptionParametersOuterClass
import TomTom.NavKit.VehicleHorizon.Protobuf.TrafficDataProvider
import TomTom.NavKit.VehicleHorizon.Protobuf.TrafficLightOuterClass
import TomTom.NavKit.VehicleHorizon.Protobuf.TrafficSignOuterClass
import TomTom.NavKit.VehicleHorizon.Protobuf.VehicleHorizonProvider
import TomTom.NavKit.VehicleHorizon.Protobuf.VehicleRestrictionOuterClass
import com.google.protobuf.ExtensionRegistryLite
import com.obsatro.quantity.Distance
import com.obsatro.sdk.common.time.SystemClockTimeProvider
import com.obsatro.sdk.location.GeoBoundingBox
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.horizon.dataproviders.common.CustomDataType
import com.obsatro.sdk.navigation.horizon.dataproviders.common.DataRequest
import com.obsatro.sdk.navigation.horizon.dataproviders.common.DataResponse
import com.obsatro.sdk.navigation.horizon.dataproviders.common.mapper.toProtobuf
import com.obsatro.sdk.navigation.horizon.dataproviders.hazard.mappers.toHazardsRequest
import com.obsatro.sdk.navigation.horizon.dataproviders.safetylocation.mappers.toSafetyLocationRequest
import com.obsatro.sdk.navigation.horizon.dataproviders.traffic.mappers.toTrafficRequest
import com.obsatro.sdk.navigation.mapmatching.MapMatchingResult
import com.obsatro.sdk.navigation.progress.RouteProgress
import com.obsatro.sdk.navigation.progress.RouteStopProgress
import com.obsatro.sdk.navigation.routeprojection.ProjectedRoute
import com.obsatro.sdk.routing.route.Route
import com.obsatro.sdk.routing.route.RouteStopId
import com.obsatro.sdk.vehicle.Vehicle
import java.util.Locale
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking

/**
 * The horizon provider used to manage subscriptions and access horizon data.
 */
class HorizonProvider(
    private val nativeVehicleHorizon: VehicleHorizon,
    backgroundDispatcher: CoroutineDispatcher = Dispatchers.IO.limitedParallelism(1),
) {

    /**
     * Type of data for data communication.
     *
     */
    enum class DataType(val value: Long) {
        /**
         * Data type for safety locations (for example, speed cameras).
         */
        SAFETY_LOCATION(value = 2),

        /**
         * Data type for custom data.
         */
        CUSTOM(value = 3),

        /**
         * Data type for traffic data.
         */
        TRAFFIC(value = 4)
    }

    @JvmSynthetic
    private val horizonRouteFactory = HorizonRouteFactory()

    @JvmSynthetic
    private val registry = ExtensionRegistryLite.newInstance()

    private val subscriptions = mutableMapOf<Int, Subscription>()

    private val timeProvider = SystemClockTimeProvider()

    private var horizonRoute: HorizonRoute? = null

    private val coroutineContext = backgroundDispatcher + CoroutineName("HorizonProvider")

    private var lastPositionTimestampMillis: Long = INVALID_TIMESTAMP

    init {
        Logger.v(TAG) { "HorizonProvider created with nativeVehicleHorizon $nativeVehicleHorizon" }
        // These registrations let the parseFrom calls that take this registry decode extension
        // fields of these message types. Without a registration, those fields stay unknown and are
        // not readable as typed data.
        CityOuterClass.registerAllExtensions(registry)
        GeneralRoadAttributesOuterClass.registerAllExtensions(registry)
        MetaDataAttributesOuterClass.registerAllExtensions(registry)
        PathArcOuterClass.registerAllExtensions(registry)
        PathCustomDataOuterClass.registerAllExtensions(registry)
        PathGeometryOuterClass.registerAllExtensions(registry)
        PathSafetyLocationOuterClass.registerAllExtensions(registry)
        PathStubOuterClass.registerAllExtensions(registry)
        ProcessingCompleteOuterClass.registerAllExtensions(registry)
        RegionOuterClass.registerAllExtensions(registry)
        SpeedLimitsOuterClass.registerAllExtensions(registry)
        SpeedLimitsWithConstraintsOuterClass.registerAllExtensions(registry)
        StreetOuterClass.registerAllExtensions(registry)
        TrafficSignOuterClass.registerAllExtensions(registry)
        VehicleRestrictionOuterClass.registerAllExtensions(registry)
        DangerousGoodsOuterClass.registerAllExtensions(registry)
        GeoTypes.registerAllExtensions(registry)
        PathTrafficEventOuterClass.registerAllExtensions(registry)
        RailwayCrossingOuterClass.registerAllExtensions(registry)
        TrafficLightOuterClass.registerAllExtensions(registry)
        AuthorityRegulatedAreaOuterClass.registerAllExtensions(registry)
    }

    private fun parseBoundingBoxes(
        rawData: ByteArray
    ): List<GeoBoundingBox> = GeoTypes.Rectangles.parseFrom(rawData, registry)
        .rectsList.map {
            // GeoBoundingBox is rebuilt from the protobuf's bottom-left and top-right corners. The
            // first point takes the north latitude and west longitude, the second the south
            // latitude and east longitude. For example, bottomLeft (52.0, 4.0) and topRight (52.5,
            // 5.0) give (52.5, 4.0) and (52.0, 5.0).
            GeoBoundingBox(
                GeoPoint(
                    latitude = it.topRight.latitudeDeg,
                    longitude = it.bottomLeft.longitudeDeg
                ),
                GeoPoint(
                    latitude = it.bottomLeft.latitudeDeg,
                    longitude = it.topRight.longitudeDeg
                )
            )
        }

    private fun parseUpdateDataResponse(rawData: ByteArray): HorizonUpdateData {
        val parsedResponse = VehicleHorizonProvider.DataResponse.parseFrom(rawData, registry)
        val horizonAttributes = parsedResponse.horizonAttributeList
        val positions = parsedResponse.pathPositionList
        val activePaths = parsedResponse.activePathList
        val globalHorizonPositionData = parsedResponse.globalHorizonData

        return HorizonUpdateData(horizonAttributes, positions, activePaths, globalHorizonPositionData)
    }

    private fun CustomDataProvider.CustomDataRequest.toCustomDataRequest(): DataRequest? =
        when (this.customDataTypeId) {
            // Only the hazard custom data type maps to a DataRequest. Any other id yields null,
            // which retrieveRequest then returns.
            CustomDataType.HAZARD.id -> {
                this.toHazardsRequest()
            }

            else -> {
                null
            }
        }

    private fun setRouteProgress(horizonRoute: HorizonRoute, routeProgress: RouteProgress) {
        Logger.v(TAG) {
            "HorizonProvider setRouteProgress route: ${horizonRoute.horizonRouteId}, routeProgress: $routeProgress"
        }

        // Progress is sent in whole centimetres; for example, 1.5 km along the route becomes
        // 150000.
        VehicleHorizonProvider.RouteProgressRequest.newBuilder()
            .setRouteId(horizonRoute.horizonRouteId.value)
            .setRouteProgressCm(routeProgress.distanceAlongRoute.inWholeCentimeters)
            .build().also { request ->
                nativeVehicleHorizon.setRouteProgress(request.toByteArray())
            }
    }

    private fun submitRoute(horizonRoute: HorizonRoute) {
        Logger.v(
            TAG,
            message = {
                "HorizonProvider submitRoute route: ${horizonRoute.horizonRouteId}"
            },
        )
        RouteDataRequestFactory.create(horizonRoute).also { request ->
            nativeVehicleHorizon.setRouteData(request.toByteArray())
        }
    }

    /**
     * Required to be called to release all allocated resources by [HorizonProvider].
     * After calling this function, any further use is prohibited.
     */
    fun close() {
        Logger.v(TAG) { "HorizonProvider close" }
        nativeVehicleHorizon.close()
        coroutineContext.cancel()
    }

    /**
     * The address of a pointer to the native [VehicleHorizon] instance.
     *
     */
    @JvmSynthetic
    fun getAddress(): Long =
        (nativeVehicleHorizon as? NativeVehicleHorizon)?.address
            ?: throw ClassCastException("Unsupported vehicle horizon")

    /**
     * Notify VehicleHorizon that the availability of data has changed.
     *
     * @param snapshotId is the snapshot identifier.
     * @param type is the type of data that has changed.
     * @param customDataType is the custom data type.
     * @param mapAreas is a list of bounding boxes indicating areas where data has changed.
     */
    fun notifyDataChanged(snapshotId: Long, type: DataType, customDataType: CustomDataType = CustomDataType.UNDEFINED, mapAreas: List<GeoBoundingBox> = listOf()) {
        // With no areas, the plain overload is used and carries no rectangles. With areas, a typed
        // CommonDataChanged message is built for the given data type.
        if (mapAreas.isEmpty()) {
            Logger.v(TAG) {
                "HorizonProvider notifyDataChanged snapshotId: $snapshotId, type: $type, customDataType: $customDataType"
            }

            // The custom data type id is passed for every data type and is UNDEFINED unless the
            // caller sets it.
            nativeVehicleHorizon.notifyDataChanged(snapshotId, type.value, customDataType.id)
        } else {
            Logger.v(TAG) {
                "HorizonProvider notifyDataChanged snapshotId: $snapshotId, type: $type, " +
                    "customDataType: $customDataType, mapAreas: $mapAreas"
            }

            val notification = CommonProvider.CommonDataChanged.newBuilder().also { builder ->
                when (type) {
                    DataType.SAFETY_LOCATION -> {
                        builder.setSafetyLocationChanged(
                            SafetyLocationProvider.SafetyLocationChanged.newBuilder()
                                .setSnapshotId(snapshotId.toInt())
                                .setRects(mapAreas.toProtobuf())
                                .build()
                        )
                    }

                    DataType.CUSTOM -> {
                        builder.setCustomDataChanged(
                            CustomDataProvider.CustomDataChanged.newBuilder()
                                .setSnapshotId(snapshotId.toInt())
                                .setCustomDataTypeId(customDataType.id)
                                .setRects(mapAreas.toProtobuf())
                                .build()
                        )
                    }

                    DataType.TRAFFIC -> {
                        builder.setTrafficChanged(
                            TrafficDataProvider.TrafficDataChanged.newBuilder()
                                .setSnapshotId(snapshotId.toInt())
                                .setRects(mapAreas.toProtobuf())
                                .build()
                        )
                    }
                }
            }.build()

            nativeVehicleHorizon.notifyDataChanged(notification.toByteArray())
        }
    }

    /**
     * Notify the vehicle horizon about an error in the data change handling.
     *
     * @param type is the type of data that has changed.
     * @param customDataTypeId is the custom data type identifier. Can be anything if [type] is not
     *                         [DataType.CUSTOM]
     */
    fun notifyDataChangedError(
        type: Long,
        customDataTypeId: Long,
    ) {
        Logger.w(TAG) { "HorizonProvider notifyDataChangedError type: $type, customDataTypeId: $customDataTypeId" }
        nativeVehicleHorizon.notifyDataChangedError(type, customDataTypeId)
    }

    /**
     * Poll for horizon data of a subscription.
     * Polling ends after a timeout, or when no new data is available and the last horizon
     * position has the same timestamp as the last position update.
     *
     * @param subscriptionId is the subscription identifier.
     */
    fun pollData(subscriptionId: Int) {
        // An unknown subscription id throws here. provideHorizon, by contrast, logs and returns an
        // empty Horizon.
        val subscription = subscriptions[subscriptionId]!!

        val request = VehicleHorizonProvider.DataRequest.newBuilder()
            .setSubscriptionId(subscriptionId)
            .build().toByteArray()

        val horizon = subscription.provideHorizon()
        // The wait after each empty poll grows by SLEEP_INCREMENT_MS: 20, 40, 60, 80, 100 ms.
        // These sum to 300 ms, so about five empty polls in a row reach DEFAULT_TIMEOUT_MS.
        var sleepInMillis = 0L

        var horizonUpdateDataTimestampMillis =
            if (horizon.positions.isEmpty()) INVALID_TIMESTAMP else (horizon.positions[0] as Position).timestamp

        val loopStartTimeMillis = timeProvider.elapsedRealtime()

        // This blocks the calling thread until the loop ends. The delays run on the background
        // dispatcher, which by default allows only one task at a time.
        runBlocking(coroutineContext) {
            @Suppress("LoopWithTooManyJumpStatements")
            while (true) {
                // The timeout is checked only at the top of each pass. A pass already in a delay
                // or a native poll finishes first, so the loop can run somewhat past 300 ms.
                if (timeProvider.elapsedRealtime() - loopStartTimeMillis >= DEFAULT_TIMEOUT_MS) {
                    Logger.v(TAG) { "Ending polling loop due to timeout" }
                    break
                }
                when (val serializedData = nativeVehicleHorizon.pollData(request)) {
                    null -> {
                        // Polling stops early only when nothing new arrived and the horizon's
                        // first position carries the same timestamp as the last raw location fed
                        // to update(). Both values start at INVALID_TIMESTAMP, so if update() has
                        // never run and the horizon has no positions, the first empty poll ends
                        // the loop.
                        if (lastPositionTimestampMillis != horizonUpdateDataTimestampMillis) {
                            sleepInMillis += SLEEP_INCREMENT_MS
                            delay(sleepInMillis)
                        } else {
                            Logger.v(TAG) { "Ending polling loop since last position horizon update have same timestamp" }
                            break
                        }
                    }

                    else -> {
                        parseUpdateDataResponse(serializedData).also { parsedUpdate ->
                            parsedUpdate.positions.also {
                                if (it.isNotEmpty()) {
                                    // Only the first position's timestamp is tracked. A response
                                    // with no positions keeps the previous value, so
                                    // attribute-only updates do not move the stop condition.
                                    horizonUpdateDataTimestampMillis = it[0].timestampTicks
                                }
                            }
                            Logger.v(TAG) {
                                "HorizonProvider pollData horizonUpdateData positions ${parsedUpdate.positions.size} attributes ${parsedUpdate.attributes.size} active paths ${parsedUpdate.activePaths.size}"
                            }
                            subscription.updateHorizon(parsedUpdate)
                        }
                    }
                }
            }
        }
    }

    /**
     * Provide the updated horizon data for a given subscription identifier.
     *
     * @param subscriptionId is the subscription identifier.
     */
    fun provideHorizon(subscriptionId: Int): Horizon {
        Logger.v(TAG) { "HorizonProvider provideHorizon subscriptionId: $subscriptionId" }
        // An unknown id is logged as an error and yields an empty Horizon instead of throwing.
        return subscriptions[subscriptionId]?.provideHorizon() ?: run {
            Logger.e(TAG) { "HorizonProvider provideHorizon unknown subscriptionId: $subscriptionId" }
            Horizon()
        }
    }

    /**
     * Pass the data that was requested from the user through the data provider.
     *
     * @param reply is the request reply containing data from the user.
     */
    fun replyDataResponse(reply: DataResponse) {
        Logger.v(TAG) { "HorizonProvider replyDataResponse reply: $reply" }

        reply.toProtobuf().also {
            nativeVehicleHorizon.replyDataResponse(it.toByteArray())
        }
    }

    /**
     * Reset the horizon route data.
     */
    fun resetRoute() {
        // Without an active route this returns at once, so repeated resets do not reach the native
        // side.
        if (horizonRoute == null) {
            return
        }

        Logger.v(TAG) { "HorizonProvider resetRoute" }
        // The route is cleared before the native reset, so the next updateRouteData takes the null
        // branch and submits a freshly built route.
        horizonRoute = null
        // The private overload reads only distanceAlongRoute, so this sends a route data request
        // with zero progress. The placeholder stop and durations are not passed on.
        resetRoute(
            RouteProgress(
                Distance.ZERO,
                listOf(RouteStopProgress(RouteStopId(), Duration.ZERO, Distance.ZERO)),
            ),
        )
    }

    /**
     * Retrieve pruned rectangles for a given data type and custom data type.
     * The rectangles are based on the current state of the vehicle horizon.
     *
     * @param type is the type of data.
     * @param customDataType is the custom data type.
     */
    fun retrievePrunedRectangles(type: DataType, customDataType: CustomDataType = CustomDataType.UNDEFINED) =
        nativeVehicleHorizon.retrievePrunedRectangles(type.value, customDataType.id)?.let { serializedData ->
            parseBoundingBoxes(serializedData).also {
                // A null native result becomes an empty list, so callers never receive null.
                Logger.v(TAG) { "HorizonProvider retrievePrunedRectangles rectangles: $it" }
            }
        } ?: listOf()

    /**
     * Retrieve a request for a given data type and custom data type.
     *
     * @param type is the type of data.
     * @param customDataType is the custom data type.
     * @return the data request, or null if there is none.
     */
    fun retrieveRequest(type: DataType, customDataType: CustomDataType = CustomDataType.UNDEFINED): DataRequest? {
        Logger.v(TAG) { "HorizonProvider retrieveRequest type: $type, customDataType: $customDataType" }

        // A null native result means no pending request and returns null without parsing.
        return nativeVehicleHorizon.retrieveDataRequest(type.value, customDataType.id)?.let { result ->
            val dataRequest = CommonProvider.CommonDataRectanglesRequest.parseFrom(result)
            when (type) {
                DataType.SAFETY_LOCATION -> {
                    dataRequest.safetyLocationRequest
                        .toSafetyLocationRequest()
                }

                DataType.CUSTOM -> {
                    dataRequest.customDataRequest.toCustomDataRequest()
                }

                DataType.TRAFFIC -> {
                    dataRequest.trafficRequest.toTrafficRequest()
                }
            }
        }
    }

    /**
     * Subscribes to the native vehicle horizon and stores the returned subscription ID.
     *
     * @param subscriptionParameters is the subscription parameters.
     * @param attributeTypes is the list of horizon attribute types to be received.
     * @return the subscription ID.
     */
    fun subscribe(
        subscriptionParameters: SubscriptionParametersOuterClass.SubscriptionParameters,
        attributeTypes: List<AttributeIdOuterClass.AttributeId>,
    ): Int {
        val request = VehicleHorizonProvider.SubscribeRequest.newBuilder()
            .addAllAttributes(attributeTypes)
            .setCollectTelemetry(true)
            .setParameters(subscriptionParameters).build().toByteArray()
        val subscriptionId = nativeVehicleHorizon.subscribe(request)

        Logger.v(TAG) { "HorizonProvider subscribe subscriptionId: $subscriptionId" }

        // The entry is created only after the native subscribe returns its id. A repeated id
        // replaces the earlier Subscription and its horizon state.
        subscriptions[subscriptionId] = Subscription()

        return subscriptionId
    }

    /**
     * Unsubscribes from the native vehicle horizon.
     *
     * @param subscriptionId is the subscription identifier.
     */
    fun unsubscribe(subscriptionId: Int) {
        // For an unknown id the native unsubscribe is not called and the map is left unchanged.
        if (!subscriptions.containsKey(subscriptionId)) {
            Logger.e(TAG) { "HorizonProvider unsubscribe unknown subscriptionId: $subscriptionId" }
            return
        }

        Logger.v(TAG) { "HorizonProvider unsubscribe subscriptionId: $subscriptionId" }

        val unsubscribeRequest = VehicleHorizonProvider.UnsubscribeRequest.newBuilder()
            .setSubscriptionId(subscriptionId).build().toByteArray()
        nativeVehicleHorizon.unsubscribe(unsubscribeRequest)

        subscriptions.remove(subscriptionId)

        // Removing the last subscription also drops the tracked route.
        if (subscriptions.isEmpty()) {
            resetRoute()
        }
    }

    /**
     * Update the vehicle horizon with [MapMatchingResult].
     *
     * @param mapMatchingResult is the map-matched location data.
     */
    fun update(mapMatchingResult: MapMatchingResult) {
        Logger.v(TAG) { "HorizonProvider update mapMatchingResult: $mapMatchingResult" }

        // The factory receives the previous position timestamp, so the stored value must be
        // overwritten only after create() has read it.
        PositionInputFactory.create(mapMatchingResult, lastPositionTimestampMillis)
            .also {
                // This raw location time is the value pollData compares with the horizon position
                // timestamp to decide that the horizon has caught up.
                lastPositionTimestampMillis = mapMatchingResult.rawLocation.time
                nativeVehicleHorizon.update(it.toByteArray())
            }
    }

    /**
     * Update the language settings.
     *
     * @param language is the language to be updated.
     */
    fun updateLanguage(language: Locale) {
        Logger.v(TAG) { "HorizonProvider updateLanguage language: $language" }
        nativeVehicleHorizon.updateLanguage(language)
    }

    /**
     * Set the route to be tracked by the horizon.
     * For the same route, only the changed route data or progress is passed on.
     *
     * @param route is the new route to be tracked.
     * @param routeProgress contains the progress for the route containing route stops
     * (for example, for start and destination) and current distance along the route.
     * @param projectedRoute contains details about shape points for the route and its sections
     * (for example, instructions, attributes).
     */
    fun updateRouteData(route: Route, routeProgress: RouteProgress, projectedRoute: ProjectedRoute) {
        Logger.v(
            TAG,
            message = {
                "HorizonProvider updateRouteData route: ${route.id}, routeProgress: $routeProgress, projectedRoute sections: $projectedRoute"
            },
        )

        val activeRoute = horizonRoute
        // Checks run in priority order. A different route is rebuilt and fully submitted. The same
        // route with changed data resubmits the existing object after update(). A progress-only
        // change sends just the distance. Anything else sends nothing.
        horizonRoute = when (activeRoute) {
            null -> {
                horizonRouteFactory.create(route, routeProgress, projectedRoute).also {
                    submitRoute(it)
                }
            }

            else -> {
                val updateStatus = activeRoute.update(route, routeProgress, projectedRoute)
                when {
                    !updateStatus.isSameRoute -> {
                        horizonRouteFactory.create(route, routeProgress, projectedRoute).also {
                            submitRoute(it)
                        }
                    }

                    updateStatus.isRouteUpdated -> {
                        submitRoute(activeRoute)
                        activeRoute
                    }

                    updateStatus.isProgressUpdated -> {
                        setRouteProgress(activeRoute, routeProgress)
                        activeRoute
                    }

                    else -> activeRoute
                }
            }
        }
    }

    /**
     * Update the vehicle information.
     *
     * @param vehicleProfile is the vehicle profile containing vehicle information.
     */
    fun updateVehicleProfile(vehicleProfile: Vehicle) {
        Logger.v(TAG) { "HorizonProvider updateVehicleProfile vehicleProfile: $vehicleProfile" }
        // A vehicle the factory cannot convert sends nothing and throws IllegalStateException.
        VehicleProfileFactory.create(vehicleProfile)?.let { profile ->
            VehicleHorizonProvider.VehicleProfileUpdateRequest.newBuilder()
                .setVehicleProfile(profile).build().also {
                    nativeVehicleHorizon.updateVehicleProfile(it.toByteArray())
                }
        } ?: throw IllegalStateException("Failed to convert vehicle profile to proto message")
    }

    @JvmSynthetic
    private fun resetRoute(routeProgress: RouteProgress) {
        Logger.v(TAG) { "HorizonProvider resetRoute routeProgress: $routeProgress" }
        VehicleHorizonProvider.RouteDataRequest
            .newBuilder()
            .setRouteProgressCm(routeProgress.distanceAlongRoute.inWholeCentimeters)
            .build().also { request ->
                nativeVehicleHorizon.setRouteData(request.toByteArray())
            }
    }

    companion object {
        /**
         * This sentinel is the initial value of lastPositionTimestampMillis and the timestamp used
         * when the horizon has no positions.
         */
        private const val INVALID_TIMESTAMP = -1L
        private const val TAG = "@Horizon"
        /**
         * Both values are in milliseconds. Each empty poll waits this much longer than the
         * previous one.
         */
        private const val SLEEP_INCREMENT_MS = 20
        private const val DEFAULT_TIMEOUT_MS = 300
    }
}
