// Stand-in for a missing part of the SDK: the native vehicle horizon engine. Without map data on
// this machine it builds the horizon along the active route: the main path is the route (its
// geometry from the route data), the vehicle is placed on it by its position, and the data that the
// SDK's data providers hand over (safety locations, hazards) is placed on the path by its
// coordinates. The countries along the path come from the region data of the server replacement
// (BuildConfig.SERVER_URL + "safetylocations/1/regions").
package com.obsatro.sdk.navigation.horizon

import TomTom.NavKit.DrivingContext.Protobufs.GeoTypes
import TomTom.NavKit.VehicleHorizon.Protobuf.AttributeIdOuterClass.AttributeId
import TomTom.NavKit.VehicleHorizon.Protobuf.CommonProvider
import TomTom.NavKit.VehicleHorizon.Protobuf.CustomDataProvider
import TomTom.NavKit.VehicleHorizon.Protobuf.MetaDataAttributesOuterClass
import TomTom.NavKit.VehicleHorizon.Protobuf.MetaDataAttributesOuterClass.MetaDataAttributes
import TomTom.NavKit.VehicleHorizon.Protobuf.PathCustomDataOuterClass
import TomTom.NavKit.VehicleHorizon.Protobuf.PathGeometryOuterClass
import TomTom.NavKit.VehicleHorizon.Protobuf.PathSafetyLocationOuterClass
import TomTom.NavKit.VehicleHorizon.Protobuf.RegionOuterClass
import TomTom.NavKit.VehicleHorizon.Protobuf.SafetyLocationProvider
import TomTom.NavKit.VehicleHorizon.Protobuf.VehicleHorizonProvider
import TomTom.NavKit.VehicleHorizon.Telemetry.Protobuf.MppResetOuterClass
import TomTom.NavKit.VehicleHorizon.Telemetry.Protobuf.TelemetryEventOuterClass
import com.dralevel.tomtommultibrand.BuildConfig
import com.obsatro.sdk.location.GeoBoundingBox
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.horizon.AttributeType.MainType
import com.obsatro.sdk.navigation.horizon.dataproviders.common.CustomDataType
import com.obsatro.sdk.navigation.horizon.dataproviders.common.mapper.toDomain
import com.obsatro.sdk.navigation.horizon.dataproviders.common.mapper.toProtobuf
import com.obsatro.sdk.navigation.horizon.mappers.toProtoAttributeType
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlin.concurrent.thread
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import org.json.JSONArray

/**
 * The vehicle horizon engine, driven through serialized protobuf messages (see [VehicleHorizon]).
 * It reads the map data of [map]; here that holds nothing the engine can use, so it works from the
 * route and from the data handed to it.
 */
class NativeVehicleHorizon(private val map: HorizonEngineMapAdapter) : VehicleHorizon {

    /** The handle under which native code knows this engine. */
    val address: Long = lastAddress.incrementAndGet()

    private class Route(val id: Long, val points: List<GeoPoint>, val offsetsCm: LongArray, val pathId: Int) {
        val lengthCm: Long get() = offsetsCm.last()
    }

    /** A thing placed on the path from [startCm] to [endCm], with the attribute that carries it. */
    private class Placed(val key: String, val startCm: Long, val endCm: Long, val attribute: (VehicleHorizonProvider.HorizonAttribute.Builder) -> Unit)

    private class Sub(
        val attributeIds: List<AttributeId>,
        val parameters: TomTom.NavKit.VehicleHorizon.Protobuf.SubscriptionParametersOuterClass.SubscriptionParameters,
    ) {
        val sentKeys = mutableSetOf<String>()
        var sentTimestamp = Long.MIN_VALUE
        var reset = false

        fun wants(type: MainType, subType: Int = 0): Boolean =
            attributeIds.any { it.type == type.toProtoAttributeType() && (subType == 0 || it.subType == subType) }
    }

    /** The areas requested for one kind of data: by box, whether they must be requested (again). */
    private class DataAreas(val type: Long, val customType: Int) {
        val boxes = LinkedHashMap<GeoBoundingBox, Boolean>()
        var lastRequestId = 0
    }

    private val subscriptions = LinkedHashMap<Int, Sub>()
    private var lastSubscriptionId = 0
    private var route: Route? = null
    private var lastPathId = 0
    private var progressCm = 0L
    private var position: VehicleHorizonProvider.PathPosition? = null
    private var positionInput: VehicleHorizonProvider.PositionInput? = null
    private val safetyLocations = LinkedHashMap<Long, TomTom.NavKit.VehicleHorizon.Protobuf.PathSafetyLocationOuterClass.PathSafetyLocation>()
    private val hazards = LinkedHashMap<String, CustomDataProvider.CustomDataItem>()
    private val dataAreas = listOf(
        DataAreas(HorizonProvider.DataType.SAFETY_LOCATION.value, CustomDataType.UNDEFINED.id),
        DataAreas(HorizonProvider.DataType.CUSTOM.value, CustomDataType.HAZARD.id),
    )
    private val attributeIds = HashMap<String, Int>()
    private val telemetry = mutableListOf<TelemetryEventOuterClass.TelemetryEvent>()
    private var language: Locale? = null
    private var vehicleProfile: VehicleHorizonProvider.VehicleProfile? = null

    @Synchronized
    override fun subscribe(request: ByteArray): Int {
        val subscribeRequest = VehicleHorizonProvider.SubscribeRequest.parseFrom(request)
        val id = ++lastSubscriptionId
        subscriptions[id] = Sub(subscribeRequest.attributesList, subscribeRequest.parameters)
        return id
    }

    @Synchronized
    override fun unsubscribe(request: ByteArray) {
        subscriptions.remove(VehicleHorizonProvider.UnsubscribeRequest.parseFrom(request).subscriptionId)
    }

    @Synchronized
    override fun update(positionInput: ByteArray) {
        val input = VehicleHorizonProvider.PositionInput.parseFrom(positionInput)
        this.positionInput = input
        val point = (if (input.hasMatchedPosition()) input.matchedPosition else input.rawPosition).toGeoPoint()
        // Every position gets the type kMapMatched, even when the input held only a raw position,
        // because this stub matches nothing against map data. Its offset comes only from
        // projecting the point onto the route polyline.
        val builder = VehicleHorizonProvider.PathPosition.newBuilder()
            .setTimestampTicks(input.timestampMs)
            .setPosition(point.toProtobuf())
            .setType(VehicleHorizonProvider.PathPosition.Type.kMapMatched)
            .apply { if (input.hasHeadingDeg()) setHeadingDeg(input.headingDeg) }
            .apply { if (input.hasAccuracyM()) setHorizontalAccuracyCm((input.accuracyM * CM_PER_M).toLong()) }
        val projection = route?.let { project(it, point, progressCm) }
        // On the road here means within ON_ROUTE_DISTANCE_M (50 m) of the route geometry. With no
        // route, or farther off, the stub reports path 0, offset 0 and off-road, not a nearby
        // on-road candidate.
        position = if (projection != null && projection.second <= ON_ROUTE_DISTANCE_M) {
            builder.setPathId(route!!.pathId).setOffsetCm(projection.first).setIsOnRoad(true).build()
        } else {
            builder.setPathId(0).setOffsetCm(0).setIsOnRoad(false).build()
        }
    }

    @Synchronized
    override fun setRouteData(request: ByteArray) {
        val data = VehicleHorizonProvider.RouteDataRequest.parseFrom(request)
        progressCm = data.routeProgressCm
        // Without a route id, or with fewer than two geometry points, the stub has no path at all,
        // because its only path is built from the route geometry.
        if (!data.hasRouteId() || data.geometryCount < 2) {
            if (route != null) resetPath(null)
            return
        }
        if (route?.id == data.routeId && route?.lengthCm == data.routeLengthCm) return
        val points = data.geometryList.map { it.toGeoPoint() }
        val offsets = LongArray(points.size)
        for (index in 1 until points.size) {
            offsets[index] = offsets[index - 1] + (points[index - 1].distanceTo(points[index]).inMeters() * CM_PER_M).toLong()
        }
        resetPath(Route(data.routeId, points, offsets, ++lastPathId))
    }

    private fun resetPath(newRoute: Route?) {
        route = newRoute
        subscriptions.values.forEach { it.reset = true; it.sentKeys.clear() }
        dataAreas.forEach { it.boxes.clear() }
        safetyLocations.clear()
        hazards.clear()
        telemetry += TelemetryEventOuterClass.TelemetryEvent.newBuilder().setMppReset(
            MppResetOuterClass.MppReset.newBuilder()
                .setMppResetReason(MppResetOuterClass.TMppResetReason.ERouteDataStrategyReset)
                .setHasRoute(newRoute != null)
                .apply { positionInput?.let { setRawVehiclePosition(it.rawPosition) } }
                .apply { position?.let { setIsOnRoute(it.isOnRoad) } },
        ).build()
    }

    @Synchronized
    override fun setRouteProgress(request: ByteArray) {
        VehicleHorizonProvider.RouteProgressRequest.parseFrom(request).let {
            if (it.routeId == route?.id) progressCm = it.routeProgressCm
        }
    }

    @Synchronized
    override fun updateVehicleProfile(request: ByteArray) {
        // The profile is stored, but nothing in this stub reads it, so it does not change any
        // horizon output.
        vehicleProfile = VehicleHorizonProvider.VehicleProfileUpdateRequest.parseFrom(request).vehicleProfile
    }

    @Synchronized
    override fun updateLanguage(language: Locale) {
        // The language is stored, but nothing in this stub reads it.
        this.language = language
    }

    /**
     * The news for the subscription since its last poll: the position, the path and the attributes
     * along it that the subscription asked for and has not had yet; null when there is nothing new.
     */
    @Synchronized
    override fun pollData(request: ByteArray): ByteArray? {
        val sub = subscriptions[VehicleHorizonProvider.DataRequest.parseFrom(request).subscriptionId] ?: return null
        val position = position ?: return null
        val route = route
        val response = VehicleHorizonProvider.DataResponse.newBuilder()
        if (sub.reset) {
            response.setGlobalHorizonData(VehicleHorizonProvider.GlobalHorizonData.newBuilder().setIsReset(true))
            sub.reset = false
        }
        if (route != null && position.isOnRoad) {
            val endCm = min(route.lengthCm, position.offsetCm + searchDistanceCm(sub, route))
            val startCm = max(0, position.offsetCm - BEHIND_CM)
            // The stub reports a single active path, the route itself, with parent 0. It never
            // reports branching paths.
            response.addActivePath(
                VehicleHorizonProvider.ActivePath.newBuilder().setPathId(route.pathId).setParentPathId(0).setMinimumEndOffsetCm(endCm),
            )
            placedAlong(route, sub)
                .filter { it.endCm >= startCm && it.startCm <= endCm && it.key !in sub.sentKeys }
                .forEach { placed ->
                    sub.sentKeys += placed.key
                    // Each attribute is sent once per subscription and always marked available.
                    // Ids are given out in the order keys are first sent and are shared by all
                    // subscriptions.
                    response.addHorizonAttribute(
                        VehicleHorizonProvider.HorizonAttribute.newBuilder()
                            .setId(attributeIds.getOrPut(placed.key) { attributeIds.size + 1 })
                            .setPathId(route.pathId)
                            .setStartOffsetCm(placed.startCm)
                            .setEndOffsetCm(placed.endCm)
                            .setAvailable(true)
                            .also(placed.attribute),
                    )
                }
        }
        if (sub.sentTimestamp != position.timestampTicks) {
            response.addPathPosition(position)
            sub.sentTimestamp = position.timestampTicks
        }
        return if (response.pathPositionCount == 0 && response.horizonAttributeCount == 0 && !response.hasGlobalHorizonData()) {
            null
        } else {
            response.build().toByteArray()
        }
    }

    private fun searchDistanceCm(sub: Sub, route: Route): Long = when {
        sub.parameters.coverMapData || sub.parameters.useRouteLengthAsSearchDistance -> route.lengthCm
        sub.parameters.searchDistanceCmCount > 0 && sub.parameters.getSearchDistanceCm(0) > 0 ->
            sub.parameters.getSearchDistanceCm(0).toLong()
        else -> DEFAULT_SEARCH_DISTANCE_CM
    }

    /** Everything the engine can place on the route that [sub] asked for. */
    private fun placedAlong(route: Route, sub: Sub): List<Placed> {
        val placed = mutableListOf<Placed>()
        if (sub.wants(MainType.pathGeometry)) {
            route.points.forEachIndexed { index, point ->
                placed += Placed("g${route.pathId}/$index", route.offsetsCm[index], route.offsetsCm[index], attribute(MainType.pathGeometry) {
                    it.setExtension(
                        PathGeometryOuterClass.pathGeometry,
                        PathGeometryOuterClass.PathGeometry.newBuilder().setMapPoint(point.toProtobuf()).build(),
                    )
                })
            }
        }
        if (sub.wants(MainType.pathSafetyLocation)) {
            safetyLocations.values.forEach { location ->
                val (startCm, endCm) = placeOn(route, location.startLocation.toGeoPoint(), location.endLocation.toGeoPoint()) ?: return@forEach
                placed += Placed("s${location.id}", startCm, endCm, attribute(MainType.pathSafetyLocation) {
                    it.setExtension(PathSafetyLocationOuterClass.pathSafetyLocation, location)
                })
            }
        }
        if (sub.wants(MainType.customData, CustomDataType.HAZARD.id)) {
            hazards.forEach { (key, item) ->
                val (startCm, endCm) = placeOn(route, item.startLocation.toGeoPoint(), item.endLocation.toGeoPoint()) ?: return@forEach
                placed += Placed("h$key", startCm, endCm, attribute(MainType.customData, CustomDataType.HAZARD.id) {
                    it.setExtension(
                        PathCustomDataOuterClass.pathCustomData,
                        PathCustomDataOuterClass.PathCustomData.newBuilder()
                            .setCustomTypeId(CustomDataType.HAZARD.id).setPayload(item.payload).build(),
                    )
                })
            }
        }
        if (sub.wants(MainType.metaData) || sub.wants(MainType.region)) {
            countryStretches(route).forEach { (startCm, endCm, region) ->
                if (sub.wants(MainType.metaData)) {
                    placed += Placed("m${route.pathId}/$startCm", startCm, endCm, attribute(MainType.metaData) {
                        it.setExtension(MetaDataAttributesOuterClass.metaData, region.metaData())
                    })
                }
                if (sub.wants(MainType.region)) {
                    placed += Placed("r${route.pathId}/$startCm", startCm, endCm, attribute(MainType.region) {
                        it.setExtension(
                            RegionOuterClass.region,
                            RegionOuterClass.Region.newBuilder().setCountry(region.name).setSubCountry(region.subCountry).build(),
                        )
                    })
                }
            }
        }
        return placed
    }

    private fun attribute(type: MainType, subType: Int = 0, data: (VehicleHorizonProvider.HorizonAttribute.Builder) -> Unit) =
        { builder: VehicleHorizonProvider.HorizonAttribute.Builder ->
            builder.setAttributeId(AttributeId.newBuilder().setType(type.toProtoAttributeType()).setSubType(subType))
            data(builder)
        }

    /** The last route's [countryStretches], with the region data they were found in. */
    private var stretchesFound: Triple<Route, List<Region>, List<Triple<Long, Long, Region>>>? = null

    /**
     * The stretches of the route in one country each, found every [REGION_STEP_CM] along it; found once
     * per route and region data, as each poll asks again.
     */
    private fun countryStretches(route: Route): List<Triple<Long, Long, Region>> {
        val regions = Regions.get()
        stretchesFound?.let { (foundRoute, foundRegions, stretches) -> if (foundRoute === route && foundRegions === regions) return stretches }
        val stretches = mutableListOf<Triple<Long, Long, Region>>()
        var current: Region? = null
        var startCm = 0L
        for (offsetCm in 0L..route.lengthCm step REGION_STEP_CM) {
            val region = regions.firstOrNull { it.box.contains(pointAt(route, offsetCm)) }
            if (region != current) {
                current?.let { stretches += Triple(startCm, offsetCm, it) }
                current = region
                startCm = offsetCm
            }
        }
        current?.let { stretches += Triple(startCm, route.lengthCm, it) }
        stretchesFound = Triple(route, regions, stretches)
        return stretches
    }

    /** The point of the route at [offsetCm] from its start. */
    private fun pointAt(route: Route, offsetCm: Long): GeoPoint {
        val index = route.offsetsCm.indexOfLast { it <= offsetCm }.coerceIn(0, route.points.size - 2)
        val (a, b) = route.points[index] to route.points[index + 1]
        val span = route.offsetsCm[index + 1] - route.offsetsCm[index]
        val fraction = if (span == 0L) 0.0 else (offsetCm - route.offsetsCm[index]).toDouble() / span
        return GeoPoint(a.latitude + (b.latitude - a.latitude) * fraction, a.longitude + (b.longitude - a.longitude) * fraction)
    }

    /** The offsets of [start] and [end] on the route, or null when either is off it. */
    private fun placeOn(route: Route, start: GeoPoint, end: GeoPoint): Pair<Long, Long>? {
        val hint = position?.offsetCm ?: progressCm
        val (startCm, startDistance) = project(route, start, hint)
        if (startDistance > ON_ROUTE_DISTANCE_M) return null
        if (start == end) return startCm to startCm
        val (endCm, endDistance) = project(route, end, startCm)
        if (endDistance > ON_ROUTE_DISTANCE_M || endCm < startCm) return null
        return startCm to endCm
    }

    /**
     * The offset (cm) of the point of the route nearest to [point], and its distance (m); of
     * points about as near, the one nearest to [hintCm].
     */
    private fun project(route: Route, point: GeoPoint, hintCm: Long): Pair<Long, Double> {
        var best: Pair<Long, Double>? = null
        for (index in 0 until route.points.size - 1) {
            val a = route.points[index]
            val b = route.points[index + 1]
            val scale = cos(Math.toRadians(a.latitude))
            val bx = (b.longitude - a.longitude) * scale
            val by = b.latitude - a.latitude
            val px = (point.longitude - a.longitude) * scale
            val py = point.latitude - a.latitude
            val squared = bx * bx + by * by
            val fraction = if (squared == 0.0) 0.0 else ((px * bx + py * by) / squared).coerceIn(0.0, 1.0)
            val onRoute = GeoPoint(a.latitude + by * fraction, a.longitude + (b.longitude - a.longitude) * fraction)
            val distance = onRoute.distanceTo(point).inMeters()
            val offset = route.offsetsCm[index] + ((route.offsetsCm[index + 1] - route.offsetsCm[index]) * fraction).toLong()
            val current = best
            if (current == null || distance < current.second - SAME_DISTANCE_M ||
                (distance <= current.second + SAME_DISTANCE_M && kotlin.math.abs(offset - hintCm) < kotlin.math.abs(current.first - hintCm))
            ) {
                best = offset to distance
            }
        }
        return best ?: (0L to Double.MAX_VALUE)
    }

    /**
     * A request for the data of [type] in the areas along the route ahead that were not requested
     * yet, or that changed since.
     */
    @Synchronized
    override fun retrieveDataRequest(type: Long, customDataType: Int): ByteArray? {
        val areas = dataAreas.firstOrNull { it.type == type && it.customType == customDataType } ?: return null
        val route = route ?: return null
        val wanted = when (type) {
            HorizonProvider.DataType.SAFETY_LOCATION.value -> subscriptions.values.filter { it.wants(MainType.pathSafetyLocation) }
            else -> subscriptions.values.filter { it.wants(MainType.customData, customDataType) }
        }
        if (wanted.isEmpty()) return null
        val fromCm = max(0, (position?.takeIf { it.isOnRoad }?.offsetCm ?: progressCm) - BEHIND_CM)
        val toCm = min(route.lengthCm, fromCm + BEHIND_CM + wanted.maxOf { searchDistanceCm(it, route) })
        areaBoxes(route, fromCm, toCm).forEach { if (it !in areas.boxes) areas.boxes[it] = true }
        val pending = areas.boxes.filterValues { it }.keys.toList()
        if (pending.isEmpty()) return null
        pending.forEach { areas.boxes[it] = false }
        val rectangles = pending.map { it.toProtobuf() }
        val requestId = ++areas.lastRequestId
        return CommonProvider.CommonDataRectanglesRequest.newBuilder().apply {
            if (type == HorizonProvider.DataType.SAFETY_LOCATION.value) {
                setSafetyLocationRequest(
                    SafetyLocationProvider.SafetyLocationByRectangleRequest.newBuilder()
                        .setRequestId(requestId).addAllMapArea(rectangles).setMapId(route.pathId),
                )
            } else {
                setCustomDataRequest(
                    CustomDataProvider.CustomDataRequest.newBuilder().setCustomDataTypeId(customDataType)
                        .setRequestId(requestId).addAllMapArea(rectangles).setMapId(route.pathId),
                )
            }
        }.build().toByteArray()
    }

    /** The boxes, a chunk of the route each, that cover the route from [fromCm] to [toCm]. */
    private fun areaBoxes(route: Route, fromCm: Long, toCm: Long): List<GeoBoundingBox> =
        (fromCm / AREA_CM..toCm / AREA_CM).map { chunk ->
            val first = max(0, route.offsetsCm.indexOfFirst { it >= chunk * AREA_CM } - 1)
            val last = route.offsetsCm.indexOfFirst { it >= (chunk + 1) * AREA_CM }.takeIf { it >= 0 } ?: route.points.lastIndex
            GeoBoundingBox.fromCoordinates(route.points.subList(first, last + 1)).grownBy(AREA_MARGIN_DEG)
        }.distinct()

    /** The requested boxes of [type] that lie wholly behind the vehicle; they are dropped. */
    @Synchronized
    override fun retrievePrunedRectangles(type: Long, customDataType: Int): ByteArray? {
        val areas = dataAreas.firstOrNull { it.type == type && it.customType == customDataType } ?: return null
        val route = route ?: return null
        val offsetCm = position?.takeIf { it.isOnRoad }?.offsetCm ?: return null
        val behind = areas.boxes.keys.filter { box ->
            route.points.indices.none { box.contains(route.points[it]) && route.offsetsCm[it] >= offsetCm - BEHIND_CM }
        }
        if (behind.isEmpty()) return null
        behind.forEach { areas.boxes.remove(it) }
        return GeoTypes.Rectangles.newBuilder().addAllRects(behind.map { it.toProtobuf() }).build().toByteArray()
    }

    /** Keeps the safety locations and hazards of a response. */
    @Synchronized
    override fun replyDataResponse(response: ByteArray) {
        val dataResponse = CommonProvider.CommonDataResponse.parseFrom(response)
        when {
            dataResponse.hasSafetyLocationResponse() ->
                dataResponse.safetyLocationResponse.safetyLocationsList.forEach { safetyLocations[it.id] = it }
            dataResponse.hasCustomDataResponse() && dataResponse.customDataResponse.customDataTypeId == CustomDataType.HAZARD.id ->
                dataResponse.customDataResponse.itemsList.forEach { hazards[it.payload.toStringUtf8().hashCode().toString()] = it }
        }
    }

    @Synchronized
    override fun notifyDataChanged(snapshotId: Long, type: Long, customDataType: Int) {
        // This overload ignores snapshotId and customDataType. Every requested box of any area
        // with that type is marked to be requested again.
        dataAreas.filter { it.type == type }.forEach { areas -> areas.boxes.keys.forEach { areas.boxes[it] = true } }
    }

    /** The areas of the notice are requested again. */
    @Synchronized
    override fun notifyDataChanged(notification: ByteArray) {
        val changed = CommonProvider.CommonDataChanged.parseFrom(notification)
        val (type, rects) = when {
            changed.hasSafetyLocationChanged() -> HorizonProvider.DataType.SAFETY_LOCATION.value to changed.safetyLocationChanged.rects
            changed.hasCustomDataChanged() -> HorizonProvider.DataType.CUSTOM.value to changed.customDataChanged.rects
            else -> return
        }
        val boxes = rects.rectsList.map { it.toDomain() }
        dataAreas.filter { it.type == type }.forEach { areas ->
            areas.boxes.keys.filter { box -> boxes.any { it.overlaps(box) } }.forEach { areas.boxes[it] = true }
        }
    }

    override fun notifyDataChangedError(type: Long, customDataTypeId: Long) {
        // The error is only logged; no state changes.
        Logger.w(TAG) { "Data of type $type ($customDataTypeId) could not be changed" }
    }

    @Synchronized
    override fun pollTelemetryData(): ByteArray? {
        if (telemetry.isEmpty()) return null
        return TelemetryEventOuterClass.TelemetryData.newBuilder().addAllTelemetryEvents(telemetry).build().toByteArray()
            .also { telemetry.clear() }
    }

    @Synchronized
    override fun close() {
        subscriptions.clear()
        route = null
        // The map adapter is only closed here. The stub never grants map access through it or
        // reads from it.
        map.close()
    }

    /** A country (or a region of it) and the box it lies in. */
    private data class Region(
        val iso3: String,
        val name: String,
        val subCountry: String,
        val leftHandDriving: Boolean,
        val milesPerHour: Boolean,
        val box: GeoBoundingBox,
    ) {
        fun metaData(): MetaDataAttributes = MetaDataAttributes.newBuilder()
            .setCountryCode(iso3)
            .setRegionCode(subCountry)
            .setDrivingSide(if (leftHandDriving) MetaDataAttributes.DrivingSide.kDrivingSideLeft else MetaDataAttributes.DrivingSide.kDrivingSideRight)
            .setSpeedUnit(if (milesPerHour) MetaDataAttributes.SpeedUnit.kMilesPerHour else MetaDataAttributes.SpeedUnit.kKilometersPerHour)
            .build()
    }

    /** The region data, fetched in the background from the server replacement until it is had. */
    private object Regions {
        @Volatile
        private var regions: List<Region> = emptyList()
        private val fetching = AtomicBoolean()

        fun get(): List<Region> {
            if (regions.isEmpty() && fetching.compareAndSet(false, true)) {
                thread(isDaemon = true, name = "HorizonRegions") {
                    regions = fetch()
                    fetching.set(false)
                }
            }
            return regions
        }

        private fun fetch(): List<Region> = runCatching {
            val connection = URL("${BuildConfig.SERVER_URL}safetylocations/1/regions").openConnection() as HttpURLConnection
            connection.connectTimeout = TIMEOUT_MS
            connection.readTimeout = TIMEOUT_MS
            val array = JSONArray(connection.inputStream.bufferedReader().use { it.readText() })
            (0 until array.length()).map { index ->
                val region = array.getJSONObject(index)
                val box = region.getJSONArray("box")
                Region(
                    iso3 = region.getString("iso3"),
                    name = region.getString("name"),
                    subCountry = region.optString("subCountry"),
                    leftHandDriving = region.optString("drivingSide") == "LEFT",
                    milesPerHour = region.optString("speedUnit") == "MPH",
                    box = GeoBoundingBox(GeoPoint(box.getDouble(2), box.getDouble(1)), GeoPoint(box.getDouble(0), box.getDouble(3))),
                )
            }
        }.getOrElse {
            Logger.w(TAG) { "No region data: ${it.message}" }
            emptyList()
        }
    }

    private companion object {
        const val TAG = "@Horizon"
        val lastAddress = AtomicLong()
        const val CM_PER_M = 100
        const val ON_ROUTE_DISTANCE_M = 50.0
        const val SAME_DISTANCE_M = 5.0
        const val BEHIND_CM = 100_000L
        const val DEFAULT_SEARCH_DISTANCE_CM = 200_000L
        const val AREA_CM = 200_000L
        const val AREA_MARGIN_DEG = 0.002
        const val REGION_STEP_CM = 10_000L
        const val TIMEOUT_MS = 2_000

        fun GeoTypes.MapPoint.toGeoPoint() = GeoPoint(latitudeDeg, longitudeDeg)

        fun GeoBoundingBox.grownBy(degrees: Double) = GeoBoundingBox(
            GeoPoint(topLeft.latitude + degrees, topLeft.longitude - degrees),
            GeoPoint(bottomRight.latitude - degrees, bottomRight.longitude + degrees),
        )

        fun GeoBoundingBox.overlaps(other: GeoBoundingBox) =
            topLeft.latitude >= other.bottomRight.latitude && bottomRight.latitude <= other.topLeft.latitude &&
                topLeft.longitude <= other.bottomRight.longitude && bottomRight.longitude >= other.topLeft.longitude
    }
}
