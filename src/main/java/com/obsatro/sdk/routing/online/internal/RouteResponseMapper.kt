/*
 * Converts a deserialized route planning result into a RawRoutingResponse, copying the
 * response-level fields unchanged. For each route it builds legs, traffic sections, optional V2
 * guidance and optional progress, then combines them into one FullRoute. A leg's points come
 * either from decodePolyline or from explicit points. Polyline validation and guidance type checks
 * throw on bad input, which aborts mapping of the entire response rather than skipping a route.
 */
package com.obsatro.sdk.routing.online.internal

import com.obsatro.quantity.Energy
import com.obsatro.quantity.Speed
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.routing.online.common.response.mapper.toDomain
import com.obsatro.sdk.routing.route.TollgatePaymentType
import com.obsatro.sdk.routing.route.section.lane.Lane
import com.obsatro.sdk.routing.route.section.roadshield.RoadShieldReference
import com.obsatro.sdk.routing.route.section.traffic.Cause
import com.obsatro.sdk.routing.route.section.traffic.MagnitudeOfDelay
import com.obsatro.sdk.routing.route.section.traffic.Tec
import kotlin.math.pow
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal fun RoutePlanningResultJsonModel<RouteResponseContent>.toRouteResponse(): RawRoutingResponse {
    val mappedRoutes = routes.map { route ->
        val legs = route.legs.map { leg ->
            val points = if (leg.encodedPolyline != null) {
                // An encoded polyline takes priority over explicit points. Precision must then be
                // present, or the !! throws NullPointerException.
                decodePolyline(leg.encodedPolyline, leg.precision!!)
            } else {
                // Without a polyline, explicit points are converted instead; null points give a
                // leg with no points.
                ArrayList(leg.points.orEmpty().map { point -> point.toDomain() })
            }
            RawRouteLeg(
                summary = leg.summary.toDomainSummary(),
                points = points,
            )
        }
        // Sections with a negative startPointIndex are dropped before mapping. travelModeSupported
        // is false only for travelMode "other", and a missing travelMode counts as supported.
        val sections = route.sections.orEmpty()
            .filter { section -> section.startPointIndex >= 0 }
            .map { section ->
                RawTrafficSection(
                    startPointIndex = section.startPointIndex,
                    endPointIndex = section.endPointIndex,
                    type = section.sectionType,
                    travelModeSupported = section.travelMode?.let { it != "other" } ?: true,
                    simpleCategory = section.simpleCategory,
                    name = section.name,
                    effectiveSpeed = Speed.kilometersPerHour(section.speedLimit),
                    delay = section.delaySeconds.toDuration(DurationUnit.SECONDS),
                    magnitudeOfDelay = when (section.magnitudeOfDelay) {
                        // Delay magnitude codes 1 to 4 map to MINOR through INDEFINITE; any other
                        // code, such as 0 or 5, yields null.
                        1 -> MagnitudeOfDelay.MINOR
                        2 -> MagnitudeOfDelay.MODERATE
                        3 -> MagnitudeOfDelay.MAJOR
                        4 -> MagnitudeOfDelay.INDEFINITE
                        else -> null
                    },
                    tec = section.traffic?.let { sectionTraffic ->
                        Tec(
                            effectCode = sectionTraffic.severity,
                            causes = sectionTraffic.causes.orEmpty()
                                .map { cause ->
                                    Cause(
                                        mainCauseCode = cause.mainCauseCode,
                                        subCauseCode = cause.subCauseCode,
                                    )
                                },
                        )
                    },
                    roadSegmentId = section.roadSegmentId,
                    isSectionForManeuver = section.properties?.contains("IS_MANEUVER") ?: false,
                    lanes = section.lanes?.map { lane ->
                        Lane(lane.directions, lane.follow)
                    } ?: emptyList(),
                    restrictedVehicles = section.restrictedVehicles.orEmpty(),
                    roadShields = section.roadShields?.map { roadShieldSection ->
                        RoadShieldReference(
                            reference = roadShieldSection.reference,
                            shieldContent = roadShieldSection.shieldContent,
                            affixes = roadShieldSection.affixes.orEmpty()
                        )
                    }.orEmpty(),
                    paymentMethods = section.paymentMethods?.map { paymentMethodSection ->
                        when (paymentMethodSection) {
                            // Each PaymentMethod maps one-to-one to a TollgatePaymentType. toSet
                            // drops duplicates, and a null list gives an empty set.
                            PaymentMethod.CASH_COINS_AND_BILLS -> TollgatePaymentType.CashCoinsAndBills
                            PaymentMethod.CASH_BILLS_ONLY -> TollgatePaymentType.CashBillsOnly
                            PaymentMethod.CASH_COINS_ONLY -> TollgatePaymentType.CashCoinsOnly
                            PaymentMethod.CASH_EXACT_CHANGE -> TollgatePaymentType.CashExactChange
                            PaymentMethod.CREDIT_CARD -> TollgatePaymentType.CreditCard
                            PaymentMethod.DEBIT_CARD -> TollgatePaymentType.DebitCard
                            PaymentMethod.TRAVEL_CARD -> TollgatePaymentType.TravelCard
                            PaymentMethod.ETC -> TollgatePaymentType.Etc
                            PaymentMethod.ETC_TRANSPONDER -> TollgatePaymentType.EtcTransponder
                            PaymentMethod.ETC_VIDEO_CAMERA -> TollgatePaymentType.EtcVideoCamera
                            PaymentMethod.SUBSCRIPTION -> TollgatePaymentType.Subscription
                        }
                    }?.toSet() ?: emptySet(),
                    countryCode = section.countryCode,
                )
            }
        // Any guidance that is not RouteGuidanceV2JsonModel throws IllegalArgumentException,
        // failing the whole response.
        val guidance = route.guidance?.let {
            if (it !is RouteGuidanceV2JsonModel) {
                throw IllegalArgumentException(
                    "Unexpected receiver type, should be RouteGuidanceV2JsonModel only"
                )
            }
            Logger.i("OnlineRouting") { "Mapping guidance V2 instructions" }
            InstructionsV2Holder(it.instructions)
        }
        // Progress stays null when absent. Travel time is read as seconds, and consumption is
        // wrapped in Energy only when present.
        val progress = route.progress?.map { progressSection ->
            Progress(
                pointIndex = progressSection.pointIndex,
                travelTime = progressSection.travelTime
                    .toDuration(DurationUnit.SECONDS),
                distance = progressSection.distance,
                consumptionInkWh = progressSection.consumptionInkWh
                    ?.let { Energy.kilowattHours(it) },
            )
        }
        // The route's routeId is carried over as the FullRoute tag.
        FullRoute(
            legs = legs,
            sections = sections,
            guidance = guidance,
            summary = route.summary.toDomainSummary(),
            tag = route.routeId,
            progress = progress,
        )
    }
    return RawRoutingResponse(
        formatVersion = formatVersion,
        routes = mappedRoutes,
        roadShieldAtlasReference = roadShieldAtlasReference,
        optimizedWaypoints = optimizedWaypoints,
    )
}

/**
 * Decodes an encoded polyline into points. Each point is stored as latitude and longitude deltas
 * from the previous point, as integers scaled by 10^precision.
 */
private fun decodePolyline(
    encodedPolyline: String,
    precision: Int,
): ArrayList<GeoPoint> {
    // Accepts precision 5, 6 or 7. At 7, 180 * factor is 1,800,000,000, still inside Int range; at
    // 8 the Int range bounds would overflow.
    require(precision in 5..<8) {
        "Invalid precision for polyline, precision=$precision"
    }

    // Every character is checked before decoding starts, so a bad character fails before any point
    // is built. An empty string passes and yields an empty list.
    encodedPolyline.forEach { char ->
        require(char.code in 63..126) {
            "Invalid encoded polyline, invalid character:$char, asciiCode:${char.code}"
        }
    }

    var lat: Long = 0
    var lng: Long = 0
    // For precision 5 the factor is 100000, so an accumulated latitude of 3850000 becomes 38.5
    // degrees.
    val factor = 10.0.pow(precision).toInt()
    val points = mutableListOf<GeoPoint>()
    var index = 0
    while (index < encodedPolyline.length) {
        // decodeValue returns a decoded value and the index after it. Each point consumes two
        // values, the latitude delta and then the longitude delta.
        var lengthIndex = PolylineDecoder.decodeValue(index, encodedPolyline)
        val deltaLat = lengthIndex.first
        lengthIndex = PolylineDecoder.decodeValue(lengthIndex.second, encodedPolyline)
        val deltaLng = lengthIndex.first
        index = lengthIndex.second
        // Deltas accumulate in Long. The range check applies to the running total, not the delta,
        // against ±90 degrees (±180 for longitude) times factor.
        lat += deltaLat
        require(lat in (-90 * factor)..(90 * factor)) {
            "Latitude not in range. $lat not in [${-90 * factor},${90 * factor}]"
        }
        lng += deltaLng
        require(lng in (-180 * factor)..(180 * factor)) {
            "Longitude not in range. $lng not in [${-180 * factor},${180 * factor}]"
        }
        points.add(GeoPoint(latitude = lat / factor.toDouble(), longitude = lng / factor.toDouble()))
    }

    // Copied into an ArrayList, the type RawRouteLeg.points requires.
    return ArrayList(points)
}
