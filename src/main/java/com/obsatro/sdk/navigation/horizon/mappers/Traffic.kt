/*
 * Converts vehicle-horizon protobuf traffic events into SDK traffic attributes, and attribute data
 * back into traffic event horizon elements. PathTrafficEvent.toTrafficAttribute reads incoming
 * data and hands each nested field to a private converter: causes, timed speeds, warning level,
 * category, effect code, delay and polygon points. AttributeData.toTrafficEvent casts the stored
 * attribute back to TrafficAttribute and builds a TrafficEventElement whose TrafficEvent carries
 * only part of those fields. hasSameData compares two elements by their traffic event, and
 * extendWithOffset rebuilds an element with a new end offset. Unknown categories and cause codes
 * are logged and degraded, while an unrecognised effect code throws.
 */
package com.obsatro.sdk.navigation.horizon.mappers

import TomTom.NavKit.DrivingContext.Protobufs.GeoTypes
import TomTom.NavKit.VehicleHorizon.Protobuf.PathTrafficEventOuterClass.PathTrafficEvent
import com.obsatro.quantity.Distance
import com.obsatro.quantity.Speed
import com.obsatro.sdk.location.DrivingSide
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.horizon.AttributeData
import com.obsatro.sdk.navigation.horizon.attributes.TrafficAttribute
import com.obsatro.sdk.navigation.horizon.elements.HorizonElement
import com.obsatro.sdk.navigation.horizon.elements.traffic.TrafficEventElement
import com.obsatro.sdk.traffic.Cause
import com.obsatro.sdk.traffic.RoadType
import com.obsatro.sdk.traffic.TimedSpeed
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * toDelay reads zero in the protobuf delay field as "no delay given", so a genuine zero delay also
 * becomes null.
 */
private const val INVALID_DELAY: Long = 0L

/**
 * True only when next is also a TrafficEventElement whose trafficEvent is equal by ==. Id, path
 * and offsets are not compared, so elements at different positions with the same event match.
 */
fun TrafficEventElement.hasSameData(
    next: HorizonElement,
): Boolean =
    next is TrafficEventElement && trafficEvent == next.trafficEvent

/**
 * Returns a new element equal to this one except for endOffset, and the receiver is left
 * unchanged. Nothing checks that newEndOffset lies at or beyond startOffset.
 */
fun TrafficEventElement.extendWithOffset(
    newEndOffset: Distance,
): HorizonElement =
    TrafficEventElement(
        id = id,
        pathId = pathId,
        startOffset = startOffset,
        endOffset = newEndOffset,
        trafficEvent = trafficEvent,
    )

/**
 * speedMh is passed to Speed.metersPerHour, so the protobuf value is taken as meters per hour.
 * activeFromTimeStamp is copied without conversion.
 */
private fun PathTrafficEvent.TimedSpeed.toAttributeTimedSpeed() =
    TimedSpeed(
        activeFromTimeStamp = activeFromTimeStamp,
        speed = Speed.metersPerHour(
            speedMh,
        ),
    )

/**
 * Maps the four protobuf levels one-to-one. As a when expression with no else, it must cover every
 * constant of the protobuf enum.
 */
private fun PathTrafficEvent.WarningLevel.toAttributeWarningLevel(): com.obsatro.sdk.traffic.WarningLevel =
    when (this) {
        PathTrafficEvent.WarningLevel.kInformative -> com.obsatro.sdk.traffic.WarningLevel.informative
        PathTrafficEvent.WarningLevel.kDangerLevel1 -> com.obsatro.sdk.traffic.WarningLevel.dangerLevel1
        PathTrafficEvent.WarningLevel.kDangerLevel2 -> com.obsatro.sdk.traffic.WarningLevel.dangerLevel2
        PathTrafficEvent.WarningLevel.kDangerLevel3 -> com.obsatro.sdk.traffic.WarningLevel.dangerLevel3
    }

private fun PathTrafficEvent.Category.toAttributeCategory(): com.obsatro.sdk.traffic.Category? =
    when (this) {
        PathTrafficEvent.Category.kCategoryAccident -> com.obsatro.sdk.traffic.Category.accident
        PathTrafficEvent.Category.kCategoryFog -> com.obsatro.sdk.traffic.Category.fog
        PathTrafficEvent.Category.kCategoryDangerousConditions -> com.obsatro.sdk.traffic.Category.dangerousConditions
        PathTrafficEvent.Category.kCategoryRain -> com.obsatro.sdk.traffic.Category.rain
        PathTrafficEvent.Category.kCategoryIce -> com.obsatro.sdk.traffic.Category.ice
        PathTrafficEvent.Category.kCategoryJam -> com.obsatro.sdk.traffic.Category.jam
        PathTrafficEvent.Category.kCategoryLaneClosed -> com.obsatro.sdk.traffic.Category.laneClosed
        PathTrafficEvent.Category.kCategoryRoadClosure -> com.obsatro.sdk.traffic.Category.roadClosure
        PathTrafficEvent.Category.kCategoryRoadWork -> com.obsatro.sdk.traffic.Category.roadWorks
        PathTrafficEvent.Category.kCategoryWind -> com.obsatro.sdk.traffic.Category.wind
        PathTrafficEvent.Category.kCategorySlipRoadClosure -> com.obsatro.sdk.traffic.Category.slipRoadClosure
        PathTrafficEvent.Category.kCategoryInfo -> com.obsatro.sdk.traffic.Category.info
        // Unknown is the only category that yields null. It is logged as an error and leaves the
        // attribute's category null instead of failing.
        PathTrafficEvent.Category.kCategoryUnknown -> {
            Logger.e("HorizonMappers") { "Unknown category: $this" }
            null
        }
    }

private fun GeoTypes.MapPoint.toAttributeGeoPoint(): GeoPoint =
    GeoPoint(
        latitude = latitudeDeg,
        longitude = longitudeDeg,
    )

private fun GeoTypes.Polygon.toGeoPointsAttribute(): List<GeoPoint> =
    pointsList.map { it.toAttributeGeoPoint() }

/**
 * For example, 0L becomes null and 1500L stays 1500L. toTrafficEvent later reads the value as
 * milliseconds.
 */
private fun Long.toDelay(): Long? = if (this == INVALID_DELAY) null else this

/**
 * Integers 1 to 31, 100 and 255 map to named cause codes. Any other value, such as 0 or 32, is
 * logged and falls back to undecodableCause, the same result 255 gives, so the original number is
 * lost.
 */
private fun Int.convertToCauseCode(): com.obsatro.sdk.traffic.CauseCode = when (this) {
    100 -> com.obsatro.sdk.traffic.CauseCode.testMessage
    255 -> com.obsatro.sdk.traffic.CauseCode.undecodableCause
    1 -> com.obsatro.sdk.traffic.CauseCode.trafficCongestion
    2 -> com.obsatro.sdk.traffic.CauseCode.accident
    3 -> com.obsatro.sdk.traffic.CauseCode.roadworks
    4 -> com.obsatro.sdk.traffic.CauseCode.narrowLanes
    5 -> com.obsatro.sdk.traffic.CauseCode.impassibility
    6 -> com.obsatro.sdk.traffic.CauseCode.slipperyRoad
    7 -> com.obsatro.sdk.traffic.CauseCode.aquaplaning
    8 -> com.obsatro.sdk.traffic.CauseCode.fire
    9 -> com.obsatro.sdk.traffic.CauseCode.hazardousDrivingConditions
    10 -> com.obsatro.sdk.traffic.CauseCode.objectsOnTheRoad
    11 -> com.obsatro.sdk.traffic.CauseCode.animalsOnRoadway
    12 -> com.obsatro.sdk.traffic.CauseCode.peopleOnRoadway
    13 -> com.obsatro.sdk.traffic.CauseCode.brokenDownVehicles
    14 -> com.obsatro.sdk.traffic.CauseCode.vehicleOnWrongCarriageway
    15 -> com.obsatro.sdk.traffic.CauseCode.rescueAndRecoveryWorkInProgress
    16 -> com.obsatro.sdk.traffic.CauseCode.regulatoryMeasure
    17 -> com.obsatro.sdk.traffic.CauseCode.extremeWeatherConditions
    18 -> com.obsatro.sdk.traffic.CauseCode.visibilityReduced
    19 -> com.obsatro.sdk.traffic.CauseCode.precipitation
    20 -> com.obsatro.sdk.traffic.CauseCode.recklessPersons
    21 -> com.obsatro.sdk.traffic.CauseCode.overweightWarningSystemTriggered
    22 -> com.obsatro.sdk.traffic.CauseCode.trafficRegulationsChanged
    23 -> com.obsatro.sdk.traffic.CauseCode.majorEvent
    24 -> com.obsatro.sdk.traffic.CauseCode.serviceNotOperating
    25 -> com.obsatro.sdk.traffic.CauseCode.serviceNotUsable
    26 -> com.obsatro.sdk.traffic.CauseCode.slowMovingVehicles
    27 -> com.obsatro.sdk.traffic.CauseCode.dangerousEndOfQueue
    28 -> com.obsatro.sdk.traffic.CauseCode.riskOfFire
    29 -> com.obsatro.sdk.traffic.CauseCode.timeDelay
    30 -> com.obsatro.sdk.traffic.CauseCode.policeCheckpoint
    31 -> com.obsatro.sdk.traffic.CauseCode.malfunctioningRoadsideEquipment
    else -> {
        Logger.e("HorizonMappers") { "Undecodable cause code: $this" }
        com.obsatro.sdk.traffic.CauseCode.undecodableCause
    }
}

/**
 * mainCause goes through the lenient code mapping and warningLevel through the exhaustive one.
 * subCause is copied as a raw integer without validation.
 */
private fun PathTrafficEvent.Cause.toAttributeCause() =
    Cause(
        causeCode = this.mainCause.convertToCauseCode(),
        warningLevel = this.warningLevel.toAttributeWarningLevel(),
        subCauseCode = this.subCause,
    )

/**
 * 0 yields null and 2 to 7 map to named effects. 1 and every other value throw
 * IllegalArgumentException, which escapes toTrafficAttribute and aborts the whole conversion.
 */
private fun Int.toEffectCode(): com.obsatro.sdk.traffic.EffectCode? =
    when (this) {
        0 -> null
        2 -> com.obsatro.sdk.traffic.EffectCode.freeTraffic
        3 -> com.obsatro.sdk.traffic.EffectCode.heavyTraffic
        4 -> com.obsatro.sdk.traffic.EffectCode.slowTraffic
        5 -> com.obsatro.sdk.traffic.EffectCode.queuingTraffic
        6 -> com.obsatro.sdk.traffic.EffectCode.stationaryTraffic
        7 -> com.obsatro.sdk.traffic.EffectCode.noTrafficPossible
        else -> throw IllegalArgumentException("Unknown effect code $this.")
    }

private const val TAG = "HorizonMappers"

/**
 * roadType, drivingSide and isOneWay are not read from the event and are always set to noSpecial,
 * RIGHT and false. Empty cause, timed-speed or polygon lists give empty lists.
 */
fun PathTrafficEvent.toTrafficAttribute(): TrafficAttribute =
    TrafficAttribute(
        eventId = eventId,
        validUntil = validUntil,
        effectCode = effectCode.toEffectCode(),
        causes = causeValuesList.map { it.toAttributeCause() },
        timedSpeeds = timedSpeedValuesList.map { it.toAttributeTimedSpeed() },
        category = eventCategory.toAttributeCategory(),
        eventDelay = eventDelay.toDelay(),
        eventVersion = eventVersion,
        formattedEventId = formattedEventId,
        points = eventPolygon.toGeoPointsAttribute(),
        roadType = RoadType.noSpecial,
        drivingSide = DrivingSide.RIGHT,
        isOneWay = false,
    )

fun AttributeData.toTrafficEvent(): TrafficEventElement {
    // If data does not hold a TrafficAttribute, the as cast throws ClassCastException.
    val data = data as TrafficAttribute
    // Only the id, category, delay, effect code and the three road fields reach TrafficEvent, and
    // causes, timed speeds, points, validity and versions are dropped. The delay is read as
    // milliseconds, so 1500 becomes 1.5 seconds, and the numeric eventId becomes a string.
    return TrafficEventElement(
        id = id,
        startOffset = startOffset,
        endOffset = endOffset,
        trafficEvent = com.obsatro.sdk.traffic.TrafficEvent(
            id = data.eventId.toString(),
            category = data.category,
            delay = data.eventDelay?.toDuration(DurationUnit.MILLISECONDS),
            effectCode = data.effectCode,
            isOneWay = data.isOneWay,
            drivingSide = data.drivingSide,
            roadType = data.roadType,
        ),
        pathId = pathId,
    )
}
