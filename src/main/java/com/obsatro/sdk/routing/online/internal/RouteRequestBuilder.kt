/*
 * Builds the parts of an online routing HTTP request from RoutePlanningOptions.
 * createRouteUrlBuilder puts the origin, optional waypoints and destination into the URL path.
 * addQueryParameters then adds query parameters to that HttpUrl.Builder from the options, the
 * RoutingConfig API key and feature toggles. addTrackingHeaders adds headers to an OkHttp
 * Request.Builder. The TomTomOrbisMapFeature toggle decides whether values go through
 * toGenesisJsonModel or toOrbisJsonModel and whether several parameters are sent at all. The
 * companion methods are static, take all their inputs as arguments and share no mutable state.
 */
@file:OptIn(ExperimentalPolylineEncodingApi::class)

package com.obsatro.sdk.routing.online.internal

import com.obsatro.sdk.common.UniqueId
import com.obsatro.sdk.common.net.header.TomTomApiVersionRequestHeader
import com.obsatro.sdk.common.net.header.TrackingRequestHeader
import com.obsatro.sdk.common.time.DateParser
import com.obsatro.sdk.featuretoggle.ExperimentalPolylineEncodingApi
import com.obsatro.sdk.featuretoggle.FeatureToggleController
import com.obsatro.sdk.featuretoggle.PolylineEncodingFeature
import com.obsatro.sdk.featuretoggle.TomTomOrbisMapFeature
import com.obsatro.sdk.routing.online.common.context.RoutingConfig
import com.obsatro.sdk.routing.online.common.request.ChargingOptionsAssembler
import com.obsatro.sdk.routing.online.common.request.CombustionVehicleDescriptionAssembler
import com.obsatro.sdk.routing.online.common.request.CommonParametersAssembler
import com.obsatro.sdk.routing.online.common.request.ElectricVehicleDescriptionAssembler
import com.obsatro.sdk.routing.online.common.request.ParametersAssembler
import com.obsatro.sdk.routing.online.common.request.toParameterString
import com.obsatro.sdk.routing.online.common.response.mapper.toGenesisJsonModel
import com.obsatro.sdk.routing.online.common.response.mapper.toJsonModel
import com.obsatro.sdk.routing.online.common.response.mapper.toOrbisJsonModel
import com.obsatro.sdk.routing.options.ChargingStopsStrategy
import com.obsatro.sdk.routing.options.RouteInformationMode
import com.obsatro.sdk.routing.options.RouteLegOptions
import com.obsatro.sdk.routing.options.RoutePlanningOptions
import com.obsatro.sdk.routing.options.calculation.AlternativeType
import com.obsatro.sdk.routing.options.calculation.RouteType
import com.obsatro.sdk.routing.options.calculation.WaypointOptimization
import com.obsatro.sdk.routing.options.description.SectionType
import com.obsatro.sdk.routing.options.guidance.ExtendedSections
import com.obsatro.sdk.routing.options.guidance.InstructionPhoneticsType
import com.obsatro.sdk.routing.options.guidance.RoadShieldReferences
import com.obsatro.sdk.vehicle.EtcTransponderAvailabilityType
import com.obsatro.sdk.vehicle.Motorized
import okhttp3.HttpUrl
import okhttp3.Request
import java.net.URI
import java.util.Locale

/**
 * Holds the routing configuration, while the request-building logic sits in the companion object
 * and receives the config and options explicitly.
 */
internal class RouteRequestBuilder(
    val routingConfig: RoutingConfig
) {

    companion object {
        // True if any leg does not start at the last supporting point of the previous leg.
        @JvmStatic
        fun areLegsDisconnected(legs: List<RouteLegOptions>) =
            legs.windowed(2).any { it[0].supportingPoints.last() != it[1].supportingPoints.first() }

        /**
         * Returns true for no legs or for any leg without supporting points, which also keeps
         * areLegsDisconnected from calling last()/first() on an empty list. Otherwise it returns the
         * areLegsDisconnected result.
         */
        @JvmStatic
        fun hasInvalidSupportingPoints(legs: List<RouteLegOptions>): Boolean {
            if (legs.isEmpty()) {
                return true
            } else if (legs.any { it.supportingPoints.isEmpty() }) {
                return true
            }

            // Both lists are non-empty at this point, so for legs [A,B] and [B,C] the result is
            // false, and for legs [A,B] and [C,D] it is true.
            return areLegsDisconnected(legs)
        }

        /**
         * Returns a builder whose path ends with the coordinate strings joined by ':' plus
         * "/json". For example, origin o, one waypoint w and destination d give "o:w:d/json", and
         * with charging options over two connected legs the waypoint is dropped, giving
         * "o:d/json".
         */
        @JvmStatic
        fun createRouteUrlBuilder(uri: URI, options: RoutePlanningOptions): HttpUrl.Builder {
            val pointList = mutableListOf(options.itinerary.origin.place.coordinate)
            // Without charging options the waypoints are always added. With charging options they
            // are added only when hasInvalidSupportingPoints holds for the legs or there is exactly one
            // leg.
            val canAddWaypoints = options.chargingOptions == null ||
                    hasInvalidSupportingPoints(options.routeLegOptions) ||
                    options.routeLegOptions.size == 1

            if (canAddWaypoints) {
                options.itinerary.waypoints.mapTo(pointList) {
                    it.place.coordinate
                }
            }
            // The origin always comes first and the destination always comes last, so the path
            // always holds at least two points.
            pointList.add(options.itinerary.destination.place.coordinate)

            val points = pointList.joinToString(":") { point -> GeoPointToCoordinateString(point) }
            val locations = "$points/json"

            val httpUrlBuilder = HttpUrl.Builder()
            httpUrlBuilder.scheme(uri.scheme)
            httpUrlBuilder.host(uri.host)
            // java.net.URI reports -1 when no port is given, and in that case OkHttp falls back to
            // the scheme's default port.
            if (uri.port != -1) httpUrlBuilder.port(uri.port)
            // OkHttp requires an encoded path starting with "/", so a base URI with an empty path
            // makes this call throw IllegalArgumentException.
            httpUrlBuilder.encodedPath(uri.path)
            // addPathSegments splits on '/', so "json" becomes its own segment after the
            // coordinate segment.
            httpUrlBuilder.addPathSegments(locations)

            return httpUrlBuilder
        }

        @JvmStatic
        fun addQueryParameters(
            builder: HttpUrl.Builder,
            routingConfig: RoutingConfig,
            options: RoutePlanningOptions
        ) {
            // The API key is always sent first and is not toggle-dependent.
            builder.addQueryParameter("key", routingConfig.apiKey)

            if (FeatureToggleController.isEnabled(PolylineEncodingFeature)) {
                builder.addQueryParameter("routeRepresentation", "encodedPolyline")
            }

            val sectionTypes = SupportedSectionTypes.sectionTypes
            // Read once here for most branches, although later blocks query the same toggle again
            // directly.
            val enableOrbis = FeatureToggleController.isEnabled(TomTomOrbisMapFeature)

            // Sent only when the maximum number of alternatives is non-zero.
            ParametersAssembler.addIntParameterIfNotZero(
                builder = builder,
                key = "maxAlternatives",
                value = options.alternativeRoutesOptions?.maxAlternatives
            )

            // Coded instructions are requested whenever guidance options exist at all.
            val guidanceInstructionType = if (options.guidanceOptions != null) "coded" else null
            ParametersAssembler.addParameterIfNotNull(
                builder = builder,
                key = "instructionsType",
                value = guidanceInstructionType,
            )

            // Arabic locales are reduced to "ar" whatever their country. Otherwise the country is
            // appended when present, so Locale("ar","EG") gives "ar", Locale("en","GB") gives
            // "en-GB" and Locale("de") gives "de".
            val guidanceLanguage = options.guidanceOptions?.language?.let { locale ->
                val language = locale.language
                val country = locale.country
                when {
                    language == Locale("ar").language -> "ar"
                    country.isEmpty() -> language
                    else -> "$language-$country"
                }
            }
            ParametersAssembler.addParameterIfNotNull(
                builder = builder,
                key = "language",
                value = guidanceLanguage
            )

            val motorizedVehicle = options.vehicle as? Motorized
            val hasElectricEngine = motorizedVehicle?.electricEngine != null

            // Each criterion is sent as a repeated extendedRouteRepresentation parameter, except
            // CONSUMPTION, which is sent only when the vehicle is Motorized with an electric
            // engine.
            RouteCriterion.values().forEach {
                if (it != RouteCriterion.CONSUMPTION || hasElectricEngine) {
                    builder.addQueryParameter("extendedRouteRepresentation", it.jsonName)
                }
            }

            // Any AlternativeType besides the three mapped ones throws, so a new subtype must get
            // a branch here before it can be used.
            ParametersAssembler.addParameterIfNotNull(
                builder = builder,
                key = "alternativeType",
                value = when (options.alternativeRoutesOptions?.alternativeType) {
                    null -> null
                    AlternativeType.AnyRoute -> "anyRoute"
                    AlternativeType.BetterRoute -> "betterRoute"
                    AlternativeType.LocalRoute -> "localRoute"
                    else -> throw IllegalArgumentException(
                        "Unknown AlternativeType. AlternativeTypeJsonModel must be updated."
                    )
                }
            )

            // Travel times for all traffic variants are requested only when no charging options
            // are set.
            if (options.chargingOptions == null) {
                ParametersAssembler.addParameterIfNotNull(
                    builder = builder,
                    key = "computeTravelTimeFor",
                    value = "all"
                )
            }

            // The origin heading is sent as a whole, normalized degree value, and the parameter is
            // omitted when there is no heading.
            ParametersAssembler.addParameterIfNotNull(
                builder = builder,
                key = "vehicleHeading",
                value = options.itinerary.origin.heading?.inWholeDegreesNormalized()
            )

            // The phonetics-related section types are removed here and are added back only when
            // extendedSections is All. SpeedLimit sections are requested only for Motorized
            // vehicles.
            val requestedSectionTypes = sectionTypes - PhoneticsConverter.supportedSectionTypes as Set<SectionType>

            requestedSectionTypes.forEach { type ->
                if ((options.vehicle is Motorized) || (type != SectionType.SpeedLimit)) {
                    builder.addQueryParameter(
                        "sectionType",
                        SectionTypeJsonNames.sectionTypeJsonName(SectionTypeCodeMapper.sectionTypeToJsonCode(type.value))
                    )
                }
            }

            // Both times are formatted through DateParser, and each is added only when the
            // formatted value is non-null.
            ParametersAssembler.addParameterIfNotNull(
                builder = builder,
                key = "departAt",
                value = DateParser.parseRfc3339DateToString(options.departAt)
            )
            ParametersAssembler.addParameterIfNotNull(
                builder = builder,
                key = "arriveAt",
                value = DateParser.parseRfc3339DateToString(options.arriveAt)
            )

            // Each avoid type becomes its own repeated "avoid" parameter.
            options.costModel?.avoidOptions?.avoidTypes?.forEach {
                val avoidType = it.toJsonModel().content
                builder.addQueryParameter("avoid", avoidType)
            }

            val costModel = options.costModel
            val chargingOptions = options.chargingOptions

            // Without Orbis, routeType and traffic use the Genesis mapping and full coordinate
            // precision is requested. With Orbis, routeType and traffic use the Orbis mapping and
            // are sent only when there are no charging options, so an Orbis request with charging
            // options carries neither.
            if (!enableOrbis) {
                ParametersAssembler.addParameterIfNotNull(
                    builder = builder,
                    key = "routeType",
                    value = costModel?.routeType?.toGenesisJsonModel()?.content
                )
                ParametersAssembler.addParameterIfNotNull(
                    builder = builder,
                    key = "traffic",
                    value = costModel?.considerTraffic?.toGenesisJsonModel()
                )
                // Request coordinates at full precision
                ParametersAssembler.addParameterIfNotNull(
                    builder = builder,
                    key = "coordinatePrecision",
                    value = "full"
                )
            } else if (chargingOptions == null) {
                ParametersAssembler.addParameterIfNotNull(
                    builder = builder,
                    key = "routeType",
                    value = costModel?.routeType?.toOrbisJsonModel()?.content
                )
                ParametersAssembler.addParameterIfNotNull(
                    builder = builder,
                    key = "traffic",
                    value = costModel?.considerTraffic?.toOrbisJsonModel()
                )
            }

            // Hilliness and windingness are sent only for a Thrilling route type outside Orbis,
            // and each is skipped when its own value is null.
            val thrillingRouteType = if (!enableOrbis) {
                options.costModel?.routeType as? RouteType.Thrilling
            } else {
                null
            }
            if (thrillingRouteType != null) {
                ParametersAssembler.addParameterIfNotNull(
                    builder = builder,
                    key = "hilliness",
                    value = thrillingRouteType.hilliness?.toParameterString()
                )
                ParametersAssembler.addParameterIfNotNull(
                    builder = builder,
                    key = "windingness",
                    value = thrillingRouteType.windingness?.toParameterString()
                )
            }

            // None and null send nothing. DistanceBased sends true, and any other optimization
            // value sends false.
            if ((options.waypointOptimization != null) &&
                (options.waypointOptimization != WaypointOptimization.None)
            ) {
                ParametersAssembler.addParameterIfNotNull(
                    builder = builder,
                    key = "computeBestOrder",
                    value = options.waypointOptimization == WaypointOptimization.DistanceBased
                )
            }

            // Omitted when the preference maps to "anySide".
            ParametersAssembler.addStringParameterIfNotDefault(
                builder = builder,
                key = "arrivalSidePreference",
                value = options.arrivalSidePreference.toParameterString(),
                defaultValue = "anySide"
            )

            // Only the ManualFastest strategy is sent explicitly, and other strategies add no
            // parameter.
            if (chargingOptions?.chargingStopsStrategy == ChargingStopsStrategy.ManualFastest) {
                ParametersAssembler.addParameterIfNotNull(
                    builder = builder,
                    key = "chargingStopsStrategy",
                    value = chargingOptions?.chargingStopsStrategy?.toParameterString()
                )
            }

            // The reconstruction mode is sent only outside Orbis.
            if (!enableOrbis) {
                ParametersAssembler.addParameterIfNotNull(
                    builder = builder,
                    key = "reconstructionMode",
                    value = options.reconstructionMode.toParameterString()
                )
            }

            val vehicle = options.vehicle
            // Toll parameters apply only to Motorized vehicles outside Orbis.
            if (!enableOrbis && vehicle is Motorized) {
                // Requests all supported toll payment types for each toll road.
                ParametersAssembler.addParameterIfNotNull(
                    builder = builder,
                    key = "includeTollPaymentTypes",
                    value = "all"
                )

                // NotAvailable maps to "none", and every other availability value maps to "all".
                ParametersAssembler.addParameterIfNotNull(
                    builder = builder,
                    key = "vehicleHasElectricTollCollectionTransponder",
                    value = if (vehicle.etcTransponderAvailability == EtcTransponderAvailabilityType.NotAvailable) {
                        "none"
                    } else {
                        "all"
                    }
                )
            }

            val guidanceOptions = options.guidanceOptions
            val mode = options.mode

            if (guidanceOptions != null) {
                // The constant 2 is non-zero, so guidanceVersion is always sent together with
                // guidance options.
                ParametersAssembler.addIntParameterIfNotZero(builder, "guidanceVersion", 2)

                // Omitted when the phonetics type converts to the same string as
                // InstructionPhoneticsType.None.
                ParametersAssembler.addStringParameterIfNotDefault(
                    builder = builder,
                    key = "instructionPhonetics",
                    value = PhoneticsConverter.phoneticsTypeToString(guidanceOptions.phoneticsType.value),
                    defaultValue = PhoneticsConverter.phoneticsTypeToString(
                        InstructionPhoneticsType.None.value
                    )
                )

                // Omitted when the road-shield setting equals RoadShieldReferences.None.
                ParametersAssembler.addStringParameterIfNotDefault(
                    builder = builder,
                    key = "instructionRoadShieldReferences",
                    value = guidanceOptions.roadShieldReferences.toParameterString(),
                    defaultValue = RoadShieldReferences.None.toParameterString()
                )

                // These section types were excluded from the general list above, so each one is
                // added exactly once, and only here.
                if (guidanceOptions.extendedSections == ExtendedSections.All) {
                    (PhoneticsConverter.supportedSectionTypes as Set<SectionType>).forEach { type ->
                        builder.addQueryParameter(
                            "sectionType",
                            SectionTypeJsonNames.sectionTypeJsonName(
                                SectionTypeCodeMapper.sectionTypeToJsonCode(type.value)
                            )
                        )
                    }
                }

                // Outside Orbis, the route information mode is sent as guidanceCoverage unless it
                // equals Complete.
                if (!FeatureToggleController.isEnabled(TomTomOrbisMapFeature)) {
                    ParametersAssembler.addStringParameterIfNotDefault(
                        builder = builder,
                        key = "guidanceCoverage",
                        value = mode.toParameterString(),
                        defaultValue = RouteInformationMode.Complete.toParameterString()
                    )
                }

                // Every guidance request carries this fixed icon reference version.
                builder.addQueryParameter("roadAndExitIconReferencesVersion", "0.3")
            }

            // This flag controls both what assembleVehicle adds and, further down, whether vehicle
            // dimensions are sent.
            val hasElectricEngineAndModelId =
                motorizedVehicle?.electricEngine != null && motorizedVehicle.modelId != null
            CommonParametersAssembler.assembleVehicle(
                builder,
                options.vehicle,
                hasElectricEngineAndModelId
            )

            (options.vehicle as? Motorized)?.let {
                // The combustion and electric descriptions are independent, so a vehicle with both
                // engines gets both sets of parameters.
                it.combustionEngine?.let { engine ->
                    CombustionVehicleDescriptionAssembler.assembleCombustionVehicleDescription(builder, engine) }
                it.electricEngine?.let { engine ->
                    ElectricVehicleDescriptionAssembler.assembleElectricVehicleDescription(
                        builder,
                        engine,
                        when {
                            // The model id is passed to the electric description only when
                            // charging options are set.
                            options.chargingOptions == null -> null
                            else -> it.modelId
                        }
                    )
                    // Charge limits are added for every electric engine, using the full options.
                    ChargingOptionsAssembler.assembleChargeLimits(builder, options)

                    // The value is null, and so no parameter is sent, when the charge level is
                    // missing or the speed consumption is absent or empty. Otherwise it is 0.
                    val chargeConsumptionModel =
                        if (engine.chargeLevel == null || engine.consumption?.speedConsumption.isNullOrEmpty()) {
                            null
                        } else 0
                    // The charge margin is sent only outside Orbis.
                    if (!FeatureToggleController.isEnabled(TomTomOrbisMapFeature)) {
                        ParametersAssembler.addParameterIfNotNull(
                            builder = builder,
                            key = "chargeMarginsInkWh",
                            value = chargeConsumptionModel
                        )
                    }
                }

                // Dimensions are skipped when the vehicle has both an electric engine and a model
                // id, and sent in every other case where they exist.
                if (!hasElectricEngineAndModelId) {
                    it.dimensions?.let { dimension ->
                        CommonParametersAssembler.assembleVehicleDimension(builder, dimension)
                    }
                }
            }
        }

        @JvmStatic
        fun addTrackingHeaders(builder: Request.Builder, options: RoutePlanningOptions) {
            // A tracking id from the query options is used when set. Otherwise a fresh UniqueId is
            // generated, so every request carries a tracking header.
            val trackingId =
                options.queryOptions?.trackingId?.let(::TrackingRequestHeader)
                    ?: TrackingRequestHeader(UniqueId().toString())
            builder.addHeader(trackingId.name, trackingId.content)

            if (FeatureToggleController.isEnabled(TomTomOrbisMapFeature)) {
                // Orbis requests also carry an API version header with value "2".
                val version = TomTomApiVersionRequestHeader("2")
                builder.addHeader(version.name, version.content)
            }
        }
    }
}
