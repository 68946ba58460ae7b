/*
 * Converts between the SDK's location, route and matching types and the protobuf messages the map
 * matcher consumes and returns. Outgoing, an ExtendedLocation becomes a PositionInput that is
 * wrapped with route windows into a match request, and a previous MapMatchingResult becomes an
 * extrapolation request. Incoming, a MapMatcherResponse is turned into matched locations plus
 * predictions timed relative to the input location. Missing optional inputs are written as
 * sentinel constants, and toMatchedPosition and toArcInfo share the INVALID_DISTANCE sentinel so a
 * position without an arc maps back to a null map position. Lane-level data is only exchanged
 * while LaneLevelNavigationFeature is enabled.
 */
package com.obsatro.sdk.navigation.mapmatching.common

import android.os.Bundle
import com.obsatro.quantity.Angle
import com.obsatro.quantity.Distance
import com.obsatro.quantity.Ratio
import com.obsatro.quantity.Speed
import com.obsatro.sdk.common.UniqueId
import com.obsatro.sdk.featuretoggle.FeatureToggle
import com.obsatro.sdk.featuretoggle.FeatureToggleController
import com.obsatro.sdk.featuretoggle.LaneLevelNavigationFeature
import com.obsatro.sdk.location.GeoLocation
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.location.LaneData
import com.obsatro.sdk.location.LanePositionAccuracyLevel
import com.obsatro.sdk.location.LocationProviderType
import com.obsatro.sdk.location.extended.ExtendedLocation
import com.obsatro.sdk.location.extended.geoLocation
import com.obsatro.sdk.location.extended.locationStatus
import com.obsatro.sdk.location.extended.Provider
import com.obsatro.sdk.mapreferences.nds.NdsArcInfo
import com.obsatro.sdk.mapreferences.nds.NdsArcKey
import com.obsatro.sdk.mapreferences.nds.NdsMapPosition
import com.obsatro.sdk.mapreferences.nds.NdsRegionId
import com.obsatro.sdk.navigation.LocationSnapshot
import com.obsatro.sdk.navigation.mapmatching.MapMatchingResult
import com.obsatro.sdk.navigation.mapmatching.MatchedLocation
import com.obsatro.sdk.navigation.mapmatching.protos.Mapmatching
import com.obsatro.sdk.navigation.mapmatching.protos.coordinate
import com.obsatro.sdk.navigation.mapmatching.protos.extrapolateLocationRequest
import com.obsatro.sdk.navigation.mapmatching.protos.mapMatcherResult
import com.obsatro.sdk.navigation.mapmatching.protos.matchedPosition
import com.obsatro.sdk.routing.route.RouteId
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.nanoseconds

/**
 * Accuracy level for unknown lane.
 */
private const val UNKNOWN_LANE_ACCURACY = 0

/**
 * Accuracy level for lane.
 */
private const val KNOWN_LANE_ACCURACY = 1

/**
 * Lane driven default value. Invalid value is used when perception is null.
 */
private const val INVALID_LANE_DRIVEN_VALUE = -1

/**
 * Invalid lanes that can be visible.
 */
private const val INVALID_LANES_VISIBLE_VALUE = 0

/**
 * Sentinels written into proto fields whose source value is absent. INVALID_DISTANCE is also used
 * for altitude error, distance-travelled error and rejected pitch error, and as the arc-offset
 * marker that toArcInfo reads back.
 */
private const val INVALID_ACCURACY = -1.0
private const val INVALID_SPEED = -1.0
private const val INVALID_HEADING = -1.0
/**
 * Lies outside the accepted pitch range of -45 to 45 degrees, so a missing or rejected pitch
 * cannot be mistaken for a real one.
 */
private const val INVALID_PITCH = -90.0
private const val INVALID_ALTITUDE = -20000.0
private const val INVALID_DISTANCE = -1.0
private const val INVALID_TRAVELLED_DISTANCE = -3600.0
/**
 * Accepted pitch range used by validatePitch. validatePitchError uses 0 up to the upper bound.
 */
private const val PITCH_LOWER_BOUND = -45.0
private const val PITCH_UPPER_BOUND = 45.0

/**
 * Position fields come from toPositionInput. Route windows are added in list order with the
 * default feature toggle, and an empty list yields a request with no windows.
 */
internal fun ExtendedLocation.toMatchLocationRequest(
    routeWindows: List<com.obsatro.sdk.navigation.mapmatching.common.RouteWindow>,
): Mapmatching.MatchLocationRequest {
    val builder = Mapmatching.MatchLocationRequest.newBuilder()
    builder.positionInput = this.toPositionInput()
    for (routeWindow in routeWindows) {
        builder.addRouteWindows(routeWindow.toProtoRouteWindow())
    }
    return builder.build()
}

/**
 * Known providers map directly. Any other provider is inferred from the available data: a speed or
 * course value implies kGNSS, otherwise kNetwork. For example, an unmatched provider with
 * velocity.speed present gives kGNSS.
 */
internal fun ExtendedLocation.toPositionInputQuality(): Mapmatching.PositionInput.Quality =
    when (provider) {
        Provider.GnssIns -> Mapmatching.PositionInput.Quality.kDR
        Provider.Gnss -> Mapmatching.PositionInput.Quality.kGNSS
        Provider.Network -> Mapmatching.PositionInput.Quality.kNetwork
        else ->
            when {
                velocity?.speed != null -> Mapmatching.PositionInput.Quality.kGNSS
                attitude?.course != null -> Mapmatching.PositionInput.Quality.kGNSS
                else -> Mapmatching.PositionInput.Quality.kNetwork
            }
    }

/**
 * Returns null outside 0..45 so the caller substitutes the sentinel. For example, 50.0 or -2.0
 * become null and are then written as -1.0.
 */
private fun validatePitchError(pitchError: Double) =
    pitchError.takeIf { it in 0.0..PITCH_UPPER_BOUND }

/**
 * For example, a pitch of 60.0 degrees yields null and is then sent as -90.0, the same as a
 * missing pitch.
 */
private fun validatePitch(pitch: Double) =
    pitch.takeIf { it in PITCH_LOWER_BOUND..PITCH_UPPER_BOUND }

/**
 * Every proto field is always set: each absent optional value is replaced by its sentinel, so the
 * matcher must treat those sentinels as "unknown".
 */
internal fun ExtendedLocation.toPositionInput(): Mapmatching.PositionInput {
    val builder = Mapmatching.PositionInput.newBuilder()
    builder.geoCoordinate = Mapmatching.Coordinate.newBuilder().run {
        latitudeDegrees = this@toPositionInput.position.point.latitude
        longitudeDegrees = this@toPositionInput.position.point.longitude
        build()
    }
    // A missing horizontal error is sent as -1.0 metres.
    builder.accuracy = (this.position.horizontalError?.inMeters ?: INVALID_ACCURACY)
    builder.altitudeMeters =
        (this.position.altitude?.value?.inMeters ?: INVALID_ALTITUDE)
    builder.altitudeError =
        (this.position.altitude?.error?.inMeters ?: INVALID_DISTANCE)
    builder.headingDegrees =
        (this.attitude?.course?.value?.inDegrees ?: INVALID_HEADING)
    // Course error reuses the heading sentinel, -1.0 degrees.
    builder.courseError =
        (this.attitude?.course?.error?.inDegrees ?: INVALID_HEADING)
    builder.speedMetersPerSecond =
        (this.velocity?.speed?.value?.inMetersPerSecond ?: INVALID_SPEED)
    builder.speedError =
        (this.velocity?.speed?.error?.inMetersPerSecond ?: INVALID_SPEED)
    builder.speedometerReading =
        (this.velocity?.speedometerReading?.inMetersPerSecond
            ?: INVALID_SPEED)
    // The UTC time is passed through unchanged, while the monotonic nanosecond clock is truncated
    // to whole milliseconds. For example, 1_999_999 ns becomes 1 ms.
    builder.utcTimestampMilliseconds = this.time.utcMilliseconds
    builder.monotonicTimeSinceBootMilliseconds =
        this.time.monotonicNanoseconds.nanoseconds.inWholeMilliseconds
    builder.quality = this.toPositionInputQuality()
    // The perception message is set even without perception data, as 0 visible lanes and driven
    // lane -1.
    builder.perception = Mapmatching.Perception.newBuilder().run {
        lanesVisible = (this@toPositionInput.perception?.lanesInView
            ?: INVALID_LANES_VISIBLE_VALUE)
        laneDriven = (this@toPositionInput.perception?.drivenLaneIndex
            ?: INVALID_LANE_DRIVEN_VALUE)
        build()
    }
    builder.distanceTravelled =
        (this.distanceTravelled?.value?.inMeters ?: INVALID_TRAVELLED_DISTANCE)
    builder.distanceTravelledError =
        (this.distanceTravelled?.error?.inMeters ?: INVALID_DISTANCE)
    // A pitch outside -45..45 degrees is treated exactly like a missing pitch.
    builder.pitch = (
        this.attitude?.pitch?.value?.inDegrees?.let { validatePitch(it) }
            ?: INVALID_PITCH
        )
    builder.pitchError =
        (this.attitude?.pitch?.error?.inDegrees?.let { validatePitchError(it) }
            ?: INVALID_DISTANCE)
    // Location status is sent as its integer form.
    builder.status = this.locationStatus.toInt()
    return builder.build()
}

/**
 * The previous result's best and alternative matches are sent back together with the ticks elapsed
 * since that result, which are passed unchanged as ticksSinceLastResult.
 */
internal fun MapMatchingResult.toExtrapolateLocationRequest(
    ticks: Long,
    routeWindows: List<com.obsatro.sdk.navigation.mapmatching.common.RouteWindow>,
): Mapmatching.ExtrapolateLocationRequest =
    extrapolateLocationRequest {
        lastResult = mapMatcherResult {
            // This when has no else branch, so every LocationProviderType must have a branch here.
            type = when (matchedLocation.location.providerType) {
                LocationProviderType.SOFT_DR -> Mapmatching.ResultType.kSoftDR
                LocationProviderType.REALTIME -> Mapmatching.ResultType.kMapMatched
            }
            // When speed is null the estimated velocity is left unset instead of using a sentinel.
            matchedLocation.location.speed?.let { speed ->
                estimatedVelocityMetersPerSecond = (speed.inMetersPerSecond)
            }
            monotonicTimeSinceBootMilliseconds = matchedLocation.location.elapsedRealtimeNanos
                .nanoseconds.inWholeMilliseconds
            // Moving only for a strictly positive speed. A zero or missing speed gives false.
            moving = matchedLocation.location.speed?.let { speed -> speed > Speed.ZERO } ?: false
            // Always reported as driving forward.
            drivingForward = true
            bestMatch = matchedLocation.toMatchedPosition()
            // Alternatives keep the order of alternativeMatchedLocations.
            alternativeMatchedLocations.forEach { alternative ->
                alternativeMatches.add(alternative.toMatchedPosition())
            }
        }
        routeWindows.forEach { routeWindow ->
            this.routeWindows.add(routeWindow.toProtoRouteWindow())
        }
        this.ticksSinceLastResult = ticks
    }

/**
 * Maps the [RouteWindow] to the proto [Mapmatching.RouteWindow].
 *
 * @param featureToggle navigation feature toggle
 * @return [Mapmatching.RouteWindow]
 */
@Suppress("deprecation")
internal fun RouteWindow.toProtoRouteWindow(
    featureToggle: FeatureToggle = FeatureToggleController,
): Mapmatching.RouteWindow {
    // All distances are sent as metres in Double. routeProgress is the distance already covered
    // along the route.
    val builder = Mapmatching.RouteWindow.newBuilder()
    builder.routeId = this.routeId.toString()
    builder.routeLength = this.routeLength.inMeters.toDouble()
    builder.startOffset = this.startOffset.inMeters.toDouble()
    builder.endOffset = this.endOffset.inMeters.toDouble()
    builder.departureTailOffset = this.departureTailOffset.inMeters.toDouble()
    builder.destinationHeadOffset = this.destinationHeadOffset.inMeters.toDouble()
    builder.routeProgress = this.routeProgress.distanceAlongRoute.inMeters.toDouble()
    // The arc key list and the ArcInfo list are built from the same routeArcs in the same order,
    // so index i refers to the same arc in both.
    builder.addAllArcKeys(this.routeArcs.map { it.key.value.toLong() })
    val arcInfoBuilders: List<Mapmatching.ArcInfo> = this.routeArcs.map { routeArc ->
        val arcInfoBuilder = Mapmatching.ArcInfo.newBuilder()
        arcInfoBuilder.arcKey = routeArc.key.value.toLong()
        arcInfoBuilder.routeOffsetMeters = routeArc.offset.inMeters.toDouble()
        arcInfoBuilder.arcLengthMeters = routeArc.length.inMeters.toDouble()
        // Lane recommendations are attached only while lane-level navigation is enabled. Otherwise
        // each ArcInfo carries only key, offset and length.
        if (featureToggle.isEnabled(LaneLevelNavigationFeature)) {
            val android =
                routeArc.laneIdentifiers.map { laneIdentifier ->
                    Mapmatching.LaneIdentifier.newBuilder()
                        .setLaneGroupId(laneIdentifier.laneGroupId.toInt())
                        .addAllTrackIds(laneIdentifier.trackIds.map { it.value.toInt() })
                        .build()
                }
            arcInfoBuilder.addAllLaneRecommendations(android)
        }
        arcInfoBuilder.build()
    }
    builder.addAllArcInfos(arcInfoBuilders)
    return builder.build()
}

/**
 * One-to-one mapping of enum values, including UNKNOWN to kUnknownIP.
 */
private fun mapInputProcessorType(
    inputProcessorType: InputProcessorType,
): Mapmatching.Configuration.InputProcessorType =
    when (inputProcessorType) {
        InputProcessorType.PATH_MATCHER -> Mapmatching.Configuration.InputProcessorType.kPathMatcherIP
        InputProcessorType.GSIP -> Mapmatching.Configuration.InputProcessorType.kGSIP
        InputProcessorType.UNKNOWN -> Mapmatching.Configuration.InputProcessorType.kUnknownIP
    }

/**
 * One-to-one mapping of enum values, including UNKNOWN to kUnknown.
 */
private fun mapMatcherType(matcherType: MatcherType): Mapmatching.Configuration.MatcherType =
    when (matcherType) {
        MatcherType.GSMM -> Mapmatching.Configuration.MatcherType.kGSMM
        MatcherType.PATH_MATCHER -> Mapmatching.Configuration.MatcherType.kPathMatcher
        MatcherType.UNKNOWN -> Mapmatching.Configuration.MatcherType.kUnknown
    }

/**
 * Maps [MapMatchingConfiguration] to the proto [Mapmatching.Configuration].
 *
 * @return [Mapmatching.Configuration]
 */
internal fun MapMatchingConfiguration.toConfiguration(): Mapmatching.Configuration {
    // Null settings are skipped, so the matching proto fields stay at their proto defaults rather
    // than being forced to a value.
    val builder = Mapmatching.Configuration.newBuilder()
    this.matcherType?.let {
        builder.matcherType = mapMatcherType(it)
    }
    this.inputProcessorType?.let {
        builder.inputProcessorType = mapInputProcessorType(it)
    }
    this.enablePathExpansion?.let {
        builder.enablePathExpansion = it
    }
    return builder.build()
}

/**
 * Maps the proto [Mapmatching.MapMatcherResponse] to the [MapMatchingResult].
 *
 * @param inputLocation the location that was passed to the map matcher.
 * @return [MapMatchingResult]
 */
internal fun Mapmatching.MapMatcherResponse.toMapMatchingResult(
    inputLocation: GeoLocation,
    timeDiffNanos: Long = 0L,
    inputFeatureToggle: FeatureToggle = FeatureToggleController,
): MapMatchingResult {
    // The best and alternative matches share the same result, input location and time shift, so
    // they carry identical timestamps, speed and provider type.
    val matchedLocation: MatchedLocation =
        this.result.bestMatch.toMatchedLocation(
            result = this.result,
            inputLocation = inputLocation,
            timeDiffNanos = timeDiffNanos,
        )
    val alternativeMatchedLocations: List<MatchedLocation> =
        this.result.alternativeMatchesList.map {
            it.toMatchedLocation(
                result = this.result,
                inputLocation = inputLocation,
                timeDiffNanos = timeDiffNanos,
            )
        }
    // Each prediction's offset is its monotonic time minus the result's monotonic time, in
    // milliseconds. For example, a result at 10_000 and a prediction at 10_500 give 500.
    val predictionTimesDiff =
        this.predictionsList.calculatePredictionTimesDiff(
            startTimeMilliseconds = this.result.monotonicTimeSinceBootMilliseconds,
        )
    // The offsets list has one entry per prediction, so zip pairs every prediction. A 500 ms
    // offset adds 500 to time and 500_000_000 to elapsedRealtimeNanos, both measured from the
    // matched location.
    val locationPredictions: List<GeoLocation> =
        this.predictionsList.zip(predictionTimesDiff) { prediction, timeDiffMilliseconds ->
            GeoLocation(
                position = GeoPoint(
                    latitude = prediction.position.latitudeDegrees,
                    longitude = prediction.position.longitudeDegrees,
                ),
                course = Angle.degrees(prediction.headingDegrees),
                speed = Speed.metersPerSecond(prediction.speedMetersPerSecond),
                time = matchedLocation.location.time + timeDiffMilliseconds,
                elapsedRealtimeNanos = matchedLocation.location.elapsedRealtimeNanos +
                    timeDiffMilliseconds.milliseconds.inWholeNanoseconds,
                providerType = matchedLocation.location.providerType,
                extras = if (inputFeatureToggle.isEnabled(LaneLevelNavigationFeature) && prediction.hasLaneData()) {
                    prediction.laneData.toLaneData().bundleWithLaneData()
                } else {
                    null
                },
            )
        }
    // Each followed route id is converted to Long and wrapped as a RouteId.
    val routeIds = this.routeIdsList.map { routeId -> RouteId(UniqueId(routeId.toLong())) }

    return MapMatchingResult(
        matchedLocation = matchedLocation,
        rawLocation = inputLocation,
        locationPredictions = locationPredictions,
        alternativeMatchedLocations = alternativeMatchedLocations,
        followedRouteIds = routeIds,
    )
}

/**
 * The accuracy level follows laneDriven: any value above -1 counts as a known lane (level 1), and
 * -1 or lower gives level 0. For example, laneDriven 0 yields known.
 */
internal fun Mapmatching.LaneData.toLaneData(): LaneData =
    LaneData(
        position = GeoPoint(position.latitudeDegrees, position.longitudeDegrees),
        course = Angle.degrees(headingDegrees),
        accurateLevel =
        LanePositionAccuracyLevel.fromInt(
            if (laneDriven > INVALID_LANE_DRIVEN_VALUE) KNOWN_LANE_ACCURACY else UNKNOWN_LANE_ACCURACY,
        ),
    )

/**
 * An offset is negative when a prediction's monotonic time is earlier than the start time.
 */
private fun List<Mapmatching.Prediction>.calculatePredictionTimesDiff(startTimeMilliseconds: Long): List<Long> =
    this.map { it.monotonicTimeSinceBootMilliseconds - startTimeMilliseconds }

/**
 * Consumers of the extras must read these exact keys: coordinates and course as Double, the
 * accuracy level as Int.
 */
private fun LaneData.bundleWithLaneData(): Bundle {
    return Bundle().apply {
        putDouble("lanePositionLat", position.latitude)
        putDouble("lanePositionLon", position.longitude)
        putDouble("laneCourseDegrees", course.inDegrees)
        putInt("laneAccuracyLevel", accurateLevel.level)
    }
}

/**
 * The first argument is always 0. Only the version comes from the matched position.
 */
internal fun Mapmatching.MatchedPosition.toRegionId() = NdsRegionId(0, updateRegionVersionId)

/**
 * A non-positive arc key, or an offset equal to the -1.0 sentinel that toMatchedPosition writes,
 * means no arc. The map position is then null. Head offsets, arc lengths and travel distances
 * are always zero.
 */
internal fun Mapmatching.MatchedPosition.toArcInfo(): NdsArcInfo? = when {
    // For example, arcKey 42 with offset 12.5 gives arc info with a 12.5 m tail offset, while
    // arcKey 42 with offset -1.0, or arcKey 0, gives null.
    arcKey > 0 && offsetOnArcMeters != INVALID_DISTANCE -> NdsArcInfo(
        arcKey = NdsArcKey(arcKey.toULong()),
        arcLength = Distance.ZERO,
        arcTailOffset = Distance.meters(offsetOnArcMeters),
        travelDistance = Distance.ZERO,
        arcHeadOffset = Distance.ZERO,
        regionId = this.toRegionId(),
        arcTailSegmentIndex = segmentIndex,
    )

    else -> null
}

/**
 * A null arc info propagates to a null map position.
 */
internal fun Mapmatching.MatchedPosition.toMapPosition(): NdsMapPosition? = this.toArcInfo()?.let {
    NdsMapPosition(it)
}

/**
 * Speed comes from the result's single estimated velocity, not from the individual position.
 * Accuracy and altitude are copied from the input location. Times are shifted by timeDiffNanos:
 * for example, 2_500_000 ns adds 2 ms to time and 2_500_000 to elapsedRealtimeNanos. A kSoftDR
 * result maps to SOFT_DR, and any other type maps to REALTIME.
 */
internal fun Mapmatching.MatchedPosition.toMatchedLocation(
    result: Mapmatching.MapMatcherResult,
    inputLocation: GeoLocation,
    timeDiffNanos: Long,
) = MatchedLocation(
    location = GeoLocation(
        position = GeoPoint(
            latitude = this.matchedPosition.latitudeDegrees,
            longitude = this.matchedPosition.longitudeDegrees,
        ),
        accuracy = inputLocation.accuracy,
        course = Angle.degrees(directionDegrees),
        speed = Speed.metersPerSecond(result.estimatedVelocityMetersPerSecond),
        altitude = inputLocation.altitude,
        time = inputLocation.time + timeDiffNanos.nanoseconds.inWholeMilliseconds,
        elapsedRealtimeNanos = inputLocation.elapsedRealtimeNanos + timeDiffNanos,
        providerType = if (result.type == Mapmatching.ResultType.kSoftDR) {
            LocationProviderType.SOFT_DR
        } else {
            LocationProviderType.REALTIME
        },
    ),
    id = this.matchedPositionId,
    probability = Ratio.percent(this.probability),
    isOnRoad = this.onRoad,
    direction = Angle.degrees(directionDegrees),
    mapPosition = this.toMapPosition(),
    routeId = this.routeId,
    distanceTravelled = Distance.meters(this.distanceTraveledMeters),
)

/**
 * Maps the [MatchedLocation] to the proto [Mapmatching.MatchedPosition].
 *
 * @return [Mapmatching.MatchedPosition]
 */
internal fun MatchedLocation.toMatchedPosition(): Mapmatching.MatchedPosition {
    // A map position that is not an NdsMapPosition is treated as no arc. Segment index 0 and
    // offset -1.0 are then written and arcKey is left unset, so toArcInfo later returns null for
    // it.
    val mapPosition: NdsMapPosition? = this.mapPosition as? NdsMapPosition
    val arcInfo: NdsArcInfo? = mapPosition?.arcInfo
    return matchedPosition {
        matchedPositionId = id
        segmentIndex = arcInfo?.arcTailSegmentIndex ?: 0
        matchedPosition = coordinate {
            latitudeDegrees = this@toMatchedPosition.location.position.latitude
            longitudeDegrees = this@toMatchedPosition.location.position.longitude
        }
        offsetOnArcMeters = arcInfo?.arcTailOffset?.inMeters ?: INVALID_DISTANCE
        distanceTraveledMeters = this@toMatchedPosition.distanceTravelled.inMeters
        // Probability is sent as whole percent, dropping any fraction.
        probability = this@toMatchedPosition.probability.inWholePercent.toInt()
        onRoad = this@toMatchedPosition.isOnRoad
        routeId = this@toMatchedPosition.routeId
        arcInfo?.let {
            arcKey = it.arcKey.value.toLong()
        }
        // Region version and direction are only set when present. Otherwise they keep their proto
        // defaults.
        arcInfo?.regionId?.versionId?.let {
            updateRegionVersionId = it
        }
        // Without a course the direction stays at the proto default, which toMatchedLocation would
        // read back as 0 degrees.
        this@toMatchedPosition.location.course?.let {
            directionDegrees = it.inDegrees
        }
    }
}

/**
 * Creates a fallback [MapMatchingResult] from a [LocationSnapshot].
 *
 * The raw location is used as the matched location, and only the location predictions
 * that are newer than the raw location are kept.
 *
 * @receiver The [LocationSnapshot] containing location data and prediction history.
 * @return A [MapMatchingResult] built from the raw location.
 */
internal fun LocationSnapshot.toFallbackMapMatchingResult(): MapMatchingResult {
    // The raw location stands in for the match: id -1, zero probability and off-road mark it as
    // unmatched.
    val rawLocation = this.rawExtendedLocation.geoLocation
    // Direction prefers the raw course and falls back to the last matched direction when the raw
    // location has no course.
    val fallbackMatchedLocation = MatchedLocation(
        location = rawLocation,
        id = -1,
        probability = Ratio.ZERO,
        isOnRoad = false,
        direction = this.rawExtendedLocation.attitude?.course?.value
            ?: this.mapMatchingResult.matchedLocation.direction,
    )
    // Only predictions strictly later than the raw location's elapsed time are kept. A prediction
    // with an equal timestamp is dropped.
    val fallbackLocationPredictions = this.mapMatchingResult.locationPredictions
        .filter { it.elapsedRealtimeNanos > this.rawLocation.elapsedRealtimeNanos }
    return MapMatchingResult(
        matchedLocation = fallbackMatchedLocation,
        rawLocation = this.rawExtendedLocation.geoLocation,
        locationPredictions = fallbackLocationPredictions,
    )
}
