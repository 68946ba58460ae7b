/*
 * Builds the OkHttp POST request for an online route calculation from a target URI and
 * RoutePlanningOptions. Query parameters are first added to a URL builder through
 * RouteRequestBuilder and the alternative-route deviation helper. The options are then turned into
 * a PostRequestBody holding vignette rules, avoid areas, EV charging parameters, supporting
 * points, per-leg settings and charging preferences. The TomTomOrbisMapFeature and
 * PolylineEncodingFeature toggles change how several of these fields are encoded. The body is
 * logged, serialized to JSON with RoutingJson, and sent with tracking headers on the finished
 * request.
 */
@file:OptIn(ExperimentalPolylineEncodingApi::class)

package com.obsatro.sdk.routing.online.internal

import com.obsatro.sdk.featuretoggle.ExperimentalPolylineEncodingApi
import com.obsatro.sdk.featuretoggle.FeatureToggleController
import com.obsatro.sdk.featuretoggle.PolylineEncodingFeature
import com.obsatro.sdk.featuretoggle.TomTomOrbisMapFeature
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.routing.online.common.request.ParametersAssembler
import com.obsatro.sdk.routing.online.common.response.mapper.mapAvoidAreas
import com.obsatro.sdk.routing.online.common.response.mapper.toGenesisJsonModel
import com.obsatro.sdk.routing.online.common.response.mapper.toJsonModel
import com.obsatro.sdk.routing.online.common.response.mapper.toOrbisJsonModel
import com.obsatro.sdk.routing.online.infrastructure.request.ChargingWaypoint
import com.obsatro.sdk.routing.online.infrastructure.request.RouteLegOptionsJsonModel
import com.obsatro.sdk.routing.online.infrastructure.response.model.calculation.BatteryCurveEntryJsonModel
import com.obsatro.sdk.routing.online.infrastructure.response.model.calculation.ChargingConnectorJsonModel
import com.obsatro.sdk.routing.online.infrastructure.response.model.calculation.PointWaypoint
import com.obsatro.sdk.routing.online.infrastructure.response.model.calculation.VoltageRangeJsonModel
import com.obsatro.sdk.routing.online.infrastructure.response.model.description.ev.ChargingPlugTypeJsonModel
import com.obsatro.sdk.routing.options.RoutePlanningOptions
import com.obsatro.sdk.routing.options.WaypointType
import com.obsatro.sdk.routing.options.calculation.AvoidType
import com.obsatro.sdk.routing.options.calculation.Hilliness
import com.obsatro.sdk.routing.options.calculation.RouteType
import com.obsatro.sdk.routing.options.calculation.Vignettes
import com.obsatro.sdk.routing.options.calculation.Windingness
import com.obsatro.sdk.vehicle.CurrentType
import com.obsatro.sdk.vehicle.Motorized

import java.net.URI

import kotlin.time.Duration

import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Assembles the POST request for calculating routes.
 *
 * @property receiver Reference to [RouteRequestBuilder] that assembles the query parameters.
 */
internal class PostRequestAssembler(
    private val receiver: RouteRequestBuilder,
) : (URI, RoutePlanningOptions) -> Request {

    /**
     * Implements the function type so the assembler can be called like a function. The URL builder
     * stays mutable until it is built on the final request, so every query parameter must be added
     * before that point.
     */
    override fun invoke(
        uri: URI,
        options: RoutePlanningOptions,
    ): Request {
        val url = RouteRequestBuilder.createRouteUrlBuilder(uri, options)

        // The with block makes receiver an implicit receiver, so routingConfig resolves against
        // the RouteRequestBuilder instance passed to the constructor.
        with(receiver) {
            RouteRequestBuilder.addQueryParameters(url, routingConfig, options)
        }

        assembleQueryParametersInternal(url, options)

        // Plain let rather than ?.let, so a null vignettes value still reaches the when and falls
        // into the else branch, giving null.
        val avoidVignettesCountries = options.costModel?.avoidOptions?.vignettes.let {
            when (it) {
                is Vignettes.Avoid -> {
                    it.countries
                }

                else -> {
                    null
                }
            }
        }

        val allowVignettesCountries = options.costModel?.avoidOptions?.vignettes.let {
            when (it) {
                is Vignettes.Allow -> {
                    it.countries
                }

                else -> {
                    null
                }
            }
        }

        // Elvis binds tighter than !=, so the condition is true when Orbis is enabled or either
        // country list is present. Otherwise, with avoidOptions present and TollRoads among
        // avoidTypes, an empty list is sent; with no avoidOptions or no TollRoads, null is sent.
        // For example, toggle off, no vignette rule and avoidTypes = [TollRoads] gives an empty
        // avoid list.
        val avoidVignettes =
            if (FeatureToggleController.isEnabled(TomTomOrbisMapFeature)
                || avoidVignettesCountries ?: allowVignettesCountries != null) {
                avoidVignettesCountries
            } else {
                options.costModel?.avoidOptions?.let {
                    if (it.avoidTypes?.contains(AvoidType.TollRoads) == true) {
                        emptyList<String>()
                    } else {
                        null
                    }
                }
            }

        // Charging parameters are sent only for a Motorized vehicle with an electric engine and a
        // null modelId; any set modelId drops them, and non-motorized vehicles give null through
        // the safe cast.
        val electricVehicleEngine =
            (options.vehicle as? Motorized)?.electricEngine?.chargingParameters.takeUnless {
                options.vehicle is Motorized && (options.vehicle as Motorized).modelId != null
            }?.let { chargingParameters ->
                ChargingParametersJsonModel(
                    batteryCurve =
                    chargingParameters.batteryCurve.map {
                        BatteryCurveEntryJsonModel(
                            stateOfChargeInkWh = it.key.inWholeKilowattHours,
                            maxPowerInkW = it.value.inWholeKilowatts,
                        )
                    },
                    chargingConnectors = chargingParameters.chargingConnectors.map {
                        ChargingConnectorJsonModel(
                            currentType = when (it.currentType) {
                                // Only Dc, AcSinglePhase and AcThreePhase are mapped; any other
                                // current type aborts the whole request with
                                // IllegalArgumentException.
                                CurrentType.Dc -> ConnectorType.DC
                                CurrentType.AcSinglePhase -> ConnectorType.AC1
                                CurrentType.AcThreePhase -> ConnectorType.AC3
                                else -> throw IllegalArgumentException("Unsupported current type: ${it.currentType}")
                            },
                            plugTypes = it.plugTypes.map { plugType ->
                                ChargingPlugTypeJsonModel(plugType = connectorTypeName(plugType))
                            },
                            efficiency = it.efficiency.inUnitRange.toFloat(),
                            baseLoadInkW = it.baseLoad.inKilowatts.toFloat(),
                            maxPowerInkW = it.maxPower.inKilowatts.toFloat(),
                            maxVoltageInVolts = it.maxVoltage.inVolts.toFloat(),
                            maxCurrentInAmps = it.maxCurrent.inAmperes.toFloat(),
                            voltageRange = it.voltageRange?.let { voltageRange ->
                                VoltageRangeJsonModel(
                                    minVoltageInV = voltageRange.minVoltage.inVolts.toFloat(),
                                    maxVoltageInV = voltageRange.maxVoltage.inVolts.toFloat(),
                                )
                            },
                        )
                    },
                    chargingTimeOffsetInSec = chargingParameters.chargingTimeOffset.inWholeSeconds.toInt(),
                )
            }

        val chargingParksToAvoid =
            options.chargingOptions?.avoidChargingParks?.map { it.toString() }

        // Merged supporting points and point waypoints are built only when charging options are
        // set; otherwise both lists are empty and supporting points travel per leg instead.
        val supportingPointsAndWaypoints = if (options.chargingOptions != null) {
            val legOptions = options.routeLegOptions
            val itineraryWaypoints = options.itinerary.waypoints

            // On invalid input the request still goes out, just without supporting points or point
            // waypoints. A log line is written only when an empty leg or a disconnected pair of
            // legs is found; other failures are silent.
            if (RouteRequestBuilder.hasInvalidSupportingPoints(legOptions)) {
                val message = when {
                    legOptions.isNotEmpty() && legOptions.any { it.supportingPoints.isEmpty() } -> {
                        "Supporting points ill-formatted. One of the supplied legs is empty."
                    }
                    RouteRequestBuilder.areLegsDisconnected(legOptions) -> {
                        "Supporting points ill-formatted. The last point of a leg is not the same as the first of the next"
                    }
                    else -> null
                }
                message?.let { text ->
                    Logger.e(TAG) { text }
                }

                Pair(emptyList<GeoPoint>(), emptyList<PointWaypoint>())
            } else {
                // Gives, for every leg but the last, the index of its last point in the merged
                // list built below. Legs of 3, 4 and 5 points: dropLast keeps 3 and 4, scan gives
                // [0, 2, 5], drop(1) gives [2, 5]. The zip with three legs stops after two pairs,
                // so the last leg yields no waypoint.
                val betweenIndices = legOptions.dropLast(1).scan(0) { currentIndex, chargingOption ->
                    currentIndex + chargingOption.supportingPoints.lastIndex
                }.drop(1)
                // One iterator is shared by all legs, so each search resumes after the previous
                // match; items it skips over, or an exhausted iterator after a miss, are not seen
                // by later legs.
                val waypointIterator = itineraryWaypoints.iterator()

                betweenIndices.zip(legOptions).map { (index, option) ->
                    val chargingInformation = option.chargingInformation

                    // A leg is linked to an itinerary waypoint only when the waypoint coordinate
                    // equals the leg's last supporting point exactly.
                    val originalWaypoint =
                        waypointIterator.asSequence().firstOrNull { it.place.coordinate == option.supportingPoints.last() }
                    val waypointType =
                        when (originalWaypoint?.waypointType) {
                            WaypointType.AutoGenerated -> "AUTO_GENERATED"
                            WaypointType.UserDefined -> "USER_DEFINED"
                            else -> if (chargingInformation != null) "AUTO_GENERATED" else "USER_DEFINED"
                        }

                    val chargingInformationModel = if (chargingInformation != null) {
                        ChargingInformationJsonModel(
                            targetChargeInkWh = chargingInformation.targetCharge.inKilowattHours,
                            chargingTimeInSeconds = chargingInformation.chargingTime.inWholeSeconds.toInt(),
                            chargingParkUuid = chargingInformation.chargingParkUuid.toString(),
                            chargingConnectionInfo =
                                ChargingConnectionInfoJsonModel(
                                    chargingPlugType =
                                    connectorTypeName(
                                        chargingInformation.connectorDetails.connectorType,
                                    ),
                                    chargingVoltageInV = chargingInformation.connectorDetails.voltage?.inVolts,
                                    chargingCurrentInA = chargingInformation.connectorDetails.current?.inAmperes,
                                    chargingCurrentType =
                                    when (chargingInformation.connectorDetails.currentType) {
                                        // Current types outside the three known ones are sent as a
                                        // null current type here rather than throwing, unlike the
                                        // charging connector mapping above.
                                        CurrentType.Dc -> "Direct_Current"
                                        CurrentType.AcSinglePhase -> "Alternating_Current_1_Phase"
                                        CurrentType.AcThreePhase -> "Alternating_Current_3_Phase"
                                        else -> null
                                    },
                                    chargingPowerInkW = chargingInformation.connectorDetails.ratedPower?.inKilowatts,
                                ),
                        )
                    } else {
                        null
                    }

                    // Leg supporting points are merged by dropping the accumulator's last point
                    // before appending each leg, so a shared joint point appears once: legs of 3,
                    // 4 and 5 points give 3, then 6, then 10 points, with joints at indices 2 and
                    // 5.
                    PointWaypoint(
                        waypointType = waypointType,
                        afterPointIndex = index,
                        chargingInformation = chargingInformationModel,
                    )
                }.let { pointsWaypoints ->
                    Pair(
                        legOptions.fold(listOf<GeoPoint>()) { acc, leg ->
                            acc.toMutableList().apply {
                                if (isNotEmpty()) {
                                    removeAt(lastIndex)
                                }
                            } + leg.supportingPoints
                        },
                        pointsWaypoints,
                    )
                }
            }
        } else {
            Pair(emptyList<GeoPoint>(), emptyList<PointWaypoint>())
        }

        val (supportingPoints, pointsWaypoints) = supportingPointsAndWaypoints

        val preference =  options.chargingOptions?.preference

        // Charging routes carry one merged point list for the whole route, either as JSON point
        // models or, with PolylineEncodingFeature on, as one encoded polyline with its precision;
        // without charging options all three are null.
        val polylineData =
            if (options.chargingOptions == null) {
                Triple(null, null, null)
            } else if (FeatureToggleController.isEnabled(PolylineEncodingFeature)) {
                val encoded = PolylineEncoder.encode(supportingPoints)
                Triple(null, encoded, FAKE_ENCODED_POLILINE_PRECISION)
            } else {
                val supportingPointsModels = supportingPoints.map { it.toJsonModel() }
                Triple(supportingPointsModels, null, null)
            }

        val (polylineSupportingPoints, polylineEncoded, polylineEncodedPolylinePrecision) = polylineData

        // Both toggles are read once here for the per-leg mapping; the vignette and polyline steps
        // above read them on their own.
        val orbisEnabled = FeatureToggleController.isEnabled(TomTomOrbisMapFeature)
        val polylineEncodingEnabled = FeatureToggleController.isEnabled(PolylineEncodingFeature)

        // Empty point waypoints become null, so the field is left out rather than sent as an empty
        // list.
        val requestContent =
            PostRequestBody(
                supportingPoints = polylineSupportingPoints,
                encodedPolyline = polylineEncoded,
                encodedPolylinePrecision = polylineEncodedPolylinePrecision,
                avoidVignette = avoidVignettes,
                allowVignette = allowVignettesCountries,
                avoidAreas = options.costModel?.avoidOptions?.avoidAreas.mapAvoidAreas(),
                pointWaypoints = pointsWaypoints.ifEmpty { null },

                chargingParameters = electricVehicleEngine,
                avoidChargingParks = chargingParksToAvoid.takeIf { !it.isNullOrEmpty() },
                // one entry per stop after the origin: every waypoint and the destination
                legs = (
                    options.itinerary.waypoints.map { it.pauseTime } +
                        options.itinerary.destination.pauseTime
                    ).mapIndexed { index, pauseTime ->
                    val legOptions = options.routeLegOptions.getOrNull(index)
                    // Legs beyond the size of routeLegOptions get null options, so their route
                    // type, Thrilling settings and supporting points are all null.
                    val routeType = legOptions?.routeType
                    val legSupportingPoints = legOptions?.supportingPoints
                    val thrillingRouteType = routeType as? RouteType.Thrilling

                    // supporting points are sent per leg only when no charging options are given
                    val (legPoints, legEncodedPolyline, legEncodedPolylinePrecision) =
                        if (options.chargingOptions == null && !legSupportingPoints.isNullOrEmpty()) {
                            // With PolylineEncodingFeature on, a leg sends an encoded polyline
                            // with its precision instead of a list of point models.
                            if (polylineEncodingEnabled) {
                                Triple(
                                    null,
                                    PolylineEncoder.encode(legSupportingPoints),
                                    FAKE_ENCODED_POLILINE_PRECISION,
                                )
                            } else {
                                Triple(legSupportingPoints.map { it.toJsonModel() }, null, null)
                            }
                        } else {
                            Triple(null, null, null)
                        }

                    RouteLegOptionsJsonModel(
                        routeType = routeType?.let {
                            if (orbisEnabled) {
                                // Orbis and the other map use different JSON forms for the route
                                // type; only the content string is sent.
                                it.toOrbisJsonModel().content
                            } else {
                                it.toGenesisJsonModel().content
                            }
                        },
                        windingness = thrillingRouteType?.windingness?.let {
                            // The value is mapped before the Orbis check, so an unknown
                            // windingness throws even though Orbis would send null.
                            val windingness = when (it) {
                                Windingness.Low -> "low"
                                Windingness.Normal -> "normal"
                                Windingness.High -> "high"
                                else -> {
                                    throw IllegalArgumentException(
                                        "Unknown windingness value: $it",
                                    )
                                }
                            }
                            if (orbisEnabled) null else windingness
                        },
                        hilliness = thrillingRouteType?.hilliness?.let {
                            // Like windingness, hilliness is sent only when Orbis is off, and an
                            // unknown value throws in either mode.
                            val hilliness = when (it) {
                                Hilliness.Low -> "low"
                                Hilliness.Normal -> "normal"
                                Hilliness.High -> "high"
                                else -> {
                                    throw IllegalArgumentException(
                                        "Unknown hilliness value: $it",
                                    )
                                }
                            }
                            if (orbisEnabled) null else hilliness
                        },
                        routeStop =
                        if (pauseTime == Duration.ZERO) {
                            null
                        } else {
                            RouteStopJsonModel(pauseTime.inWholeSeconds)
                        },
                        supportingPoints = legPoints,
                        encodedPolyline = legEncodedPolyline,
                        encodedPolylinePrecision = legEncodedPolylinePrecision,
                    )
                }.takeUnless { routeLegs ->
                    routeLegs.all {
                        // If every leg carries nothing, the legs field is null. A leg counts as
                        // carrying an encoded polyline only when both the string and its precision
                        // are set.
                        val isEmptyRouteLeg = it.routeType == null &&
                            it.routeStop == null &&
                            it.supportingPoints == null &&
                            (it.encodedPolyline == null || it.encodedPolylinePrecision == null)
                        isEmptyRouteLeg
                    }
                },
                chargingWaypoints = if (options.chargingOptions != null) {
                    // Only waypoints with a charging station id become charging waypoints;
                    // position is index + 1 as the origin precedes the first waypoint, so waypoint
                    // 0 is inserted after position 1. An empty result is sent as null.
                    options.itinerary.waypoints.mapIndexedNotNull { index, waypoint ->
                        waypoint.chargingStationId?.let { parkId ->
                            ChargingWaypoint(
                                insertAfterPosition = index + 1, // 1-indexed
                                parkingLotId = parkId.toString(),
                            )
                        }
                    }.takeIf { it.isNotEmpty() }
                } else {
                    null
                },
                preferChargingParkOperators = preference?.preferChargePointOperators?.takeIf { it.isNotEmpty() }
                    ?.mapNotNull { source ->
                        ChargePointOperatorBrandName.invoke(source)
                    },
                avoidChargingParkOperators = preference?.avoidChargePointOperators?.takeIf { it.isNotEmpty() }
                    ?.mapNotNull { source -> ChargePointOperatorBrandName.invoke(source) },

                preferredMSPs = preference?.preferMobilityServiceProviders?.takeIf { it.isNotEmpty() }
                    ?.mapNotNull { source -> MobilityServiceProviderMapper.invoke(source) },
                preferredPlugAndChargeProviders = preference
                    ?.preferPlugAndChargeProviders
                    ?.takeIf { it.isNotEmpty() }
                    ?.mapNotNull { source -> MobilityServiceProviderMapper.invoke(source) },

            )

        // Logs the assembled body before it is serialized, so the log shows the model object
        // rather than the JSON text.
        Logger.i(
            TAG,
            message = RoutingRequestPostDataMessage(requestContent),
        )

        // The shared RoutingJson configuration serializes the body, which is sent with a UTF-8
        // JSON media type.
        val routingJson = RoutingJson.json
        val requestBody =
            routingJson.encodeToString(
                PostRequestBody.serializer(),
                requestContent,
            )
                .toRequestBody("application/json; charset=utf-8".toMediaType())

        // The URL is built only now, after all query parameters were added; tracking headers are
        // added to the builder last.
        return Request.Builder()
            .url(url.build())
            .post(requestBody)
            .apply {
                RouteRequestBuilder.addTrackingHeaders(this, options)
            }
            .build()
    }

    /**
     * Adds the alternative routes deviation parameters to the query string.
     */
    private fun assembleQueryParametersInternal(builder: HttpUrl.Builder, options: RoutePlanningOptions) {
        // Both values are null when alternativeRoutesOptions or the field is absent, and they are
        // passed on to addParameterIfNotNull as they are.
        with(ParametersAssembler) {
            builder.apply {
                // The deviation distance is converted from meters with toInt before it is added.
                addParameterIfNotNull(
                    "minDeviationDistance",
                    options.alternativeRoutesOptions?.minDeviationDistance?.inMeters?.toInt(),
                )
                // The deviation time is sent as whole seconds.
                addParameterIfNotNull(
                    "minDeviationTime",
                    options.alternativeRoutesOptions?.minDeviationTime?.inWholeSeconds,
                )
            }
        }
    }

    /**
     * TAG labels both the error log for bad supporting points and the request log.
     */
    companion object {
        // precision sent to the server along with encoded polylines
        private const val FAKE_ENCODED_POLILINE_PRECISION: Int = 7
        /**
         * The logging tag is shared with the planner's log output.
         */
        private const val TAG = "OnlineRoutePlanner"
    }
}
