/*
 * Turns a traffic data response into the protobuf TrafficEventData message. toProto copies the
 * request, snapshot and map ids and the status, then hands the list of projected traffic data to
 * convert. convert builds one TrafficEvent per entry from its map-matched event, causes, timed
 * speeds and NDS arcs, using the private mappers below. Enum values become protobuf enums or plain
 * numbers through when-expressions, and most unmatched values fall back to a default. The event id
 * is computed last, from fields already written to the builder.
 */
package com.obsatro.sdk.navigation.horizon.dataproviders.traffic.mappers

import TomTom.NavKit.VehicleHorizon.Protobuf.TrafficDataProvider
import TomTom.NavKit.VehicleHorizon.Protobuf.TrafficEventOuterClass
import com.obsatro.sdk.mapreferences.nds.NdsArcInfo
import com.obsatro.sdk.mapreferences.nds.NdsMapReferences
import com.obsatro.sdk.navigation.horizon.dataproviders.traffic.ProjectedTrafficData
import com.obsatro.sdk.navigation.horizon.dataproviders.traffic.TrafficDataResponse
import com.obsatro.sdk.traffic.Category
import com.obsatro.sdk.traffic.Cause
import com.obsatro.sdk.traffic.CauseCode
import com.obsatro.sdk.traffic.EffectCode
import com.obsatro.sdk.traffic.TimedSpeed
import com.obsatro.sdk.traffic.WarningLevel
import java.util.Objects

internal fun TrafficDataResponse.toProto(): TrafficDataProvider.TrafficEventData =
    with(TrafficDataProvider.TrafficEventData.newBuilder()) {
        requestId = this@toProto.requestId.toInt()
        snapshotId = this@toProto.snapshotId.toInt()
        // Only Success maps to the success status; InvalidRequest and any other status value are
        // both reported as an invalid request.
        status = when (this@toProto.status) {
            TrafficDataResponse.Status.Success -> TrafficDataProvider.TrafficEventData.TStatus.EStatusSuccess
            TrafficDataResponse.Status.InvalidRequest -> TrafficDataProvider.TrafficEventData.TStatus.EStatusInvalidRequest
            else -> TrafficDataProvider.TrafficEventData.TStatus.EStatusInvalidRequest
        }
        mapId = this@toProto.mapId.toInt()
        // convert keeps the input order, so the message holds one traffic event per projected
        // entry, in the same sequence.
        addAllTrafficEvents(this@toProto.projectedTrafficData.convert())
        build()
    }

/**
 * Each entry is built in its own fresh builder, so no state carries over from one event to the
 * next.
 */
internal fun List<ProjectedTrafficData>.convert() = map {
    val protoTrafficEvent = with(TrafficEventOuterClass.TrafficEvent.newBuilder()) {
        formattedEventId = it.mapMatchedTrafficEvent.trafficEvent.id
        validUntil = it.mapMatchedTrafficEvent.stopTime.toInt()
        effectCode = it.mapMatchedTrafficEvent.trafficEvent.effectCode.toProtoEffectCode()
        addAllCauses(it.mapMatchedTrafficEvent.trafficEvent.causes.map { cause -> cause.toProtoBuf() })
        eventCategory = it.mapMatchedTrafficEvent.trafficEvent.category.toProtoCategory()
        // A missing delay is written as 0; a 90-second delay becomes 90000 milliseconds.
        eventDelay = it.mapMatchedTrafficEvent.trafficEvent.delay?.inWholeMilliseconds ?: 0L
        addAllSpeedList(it.mapMatchedTrafficEvent.speedAndPredictions.map { speedList -> speedList.toProtoBuf() })

        // These three values are not set on the message; they are read only so that they feed into
        // the event id hash below.
        val roadType = it.mapMatchedTrafficEvent.trafficEvent.roadType
        val isOneWay = it.mapMatchedTrafficEvent.trafficEvent.isOneWay
        val drivingSide = it.mapMatchedTrafficEvent.trafficEvent.drivingSide

        // Only NDS map references add affected arcs and offsets; any other reference type, or
        // null, leaves those fields unset.
        val ndsMapReferences = it.geoMapReferences.mapReferences as? NdsMapReferences
        with(ndsMapReferences) {
            if (this != null) {
                addAllAffectedVersionedArcs(this.arcInfos.map { arcs -> arcs.toProtobuf() })
                // arcInfos must be non-empty here, because first() and last() throw on an empty
                // list. The first arc's tail offset and the last arc's head offset are converted
                // to whole centimetres; for example, 2.5 m becomes 250.
                offsetFromHead = this.arcInfos.first().arcTailOffset.inWholeCentimeters.toInt()
                offsetToTail = this.arcInfos.last().arcHeadOffset.inWholeCentimeters.toInt()
            }
        }

        // Event id is derived from the event's content
        eventId = Objects.hash(
            formattedEventId, validUntil, effectCode, causesList, eventCategory.number,
            eventDelay, speedListList, roadType, isOneWay, drivingSide.ordinal
        )
        // The eventId hash reads its fields back from this builder, so every hashed setter must
        // stay above the hash. Moving one below it would change the ids produced.
        build()
    }
    return@map protoTrafficEvent
}

/**
 * Maps one NDS arc to the key and update-region version pair carried in the affected-arcs list.
 */
private fun NdsArcInfo.toProtobuf(): TrafficEventOuterClass.TrafficAffectedArcs {
    val trafficAffectedArcsBuilder = TrafficEventOuterClass.TrafficAffectedArcs.newBuilder()
    trafficAffectedArcsBuilder.arcKey = arcKey.value.toLong()
    trafficAffectedArcsBuilder.updateRegionVersionId = regionId.versionId

    return trafficAffectedArcsBuilder.build()
}

/**
 * activeFrom is narrowed with toInt, and a missing speed is sent as 0 rather than left unset.
 */
private fun TimedSpeed.toProtoBuf(): TrafficEventOuterClass.TrafficTimedSpeed {
    val trafficTimedSpeedBuilder = TrafficEventOuterClass.TrafficTimedSpeed.newBuilder()
    trafficTimedSpeedBuilder.activeFromTimeStamp = this.activeFrom.toInt()
    trafficTimedSpeedBuilder.speedMh = speed?.inWholeMilesPerHour?.toInt() ?: 0

    return trafficTimedSpeedBuilder.build()
}

/**
 * A null sub-cause is sent as 0, while the main cause and warning level go through their own
 * mappers below.
 */
private fun Cause.toProtoBuf(): TrafficEventOuterClass.TrafficEventCause {
    val trafficEventCauseBuilder = TrafficEventOuterClass.TrafficEventCause.newBuilder()
    trafficEventCauseBuilder.mainCause = mainCause.toProtoMainCause()
    trafficEventCauseBuilder.subCause = this.subCause ?: 0
    trafficEventCauseBuilder.warningLevel = this.warningLevel.toProtoWarningLevel()

    return trafficEventCauseBuilder.build()
}

/**
 * The receiver is nullable, so an event without an effect code, or with one not listed here, gets
 * 0.
 */
private fun EffectCode?.toProtoEffectCode() = when (this) {
    EffectCode.freeTraffic -> 2
    EffectCode.heavyTraffic -> 3
    EffectCode.slowTraffic -> 4
    EffectCode.queuingTraffic -> 5
    EffectCode.stationaryTraffic -> 6
    EffectCode.noTrafficPossible -> 7
    else -> 0
}

private fun WarningLevel.toProtoWarningLevel() = when (this) {
    WarningLevel.informative -> TrafficEventOuterClass.TrafficEventCause.WarningLevel.kInformative
    WarningLevel.dangerLevel1 -> TrafficEventOuterClass.TrafficEventCause.WarningLevel.kDangerLevel1
    WarningLevel.dangerLevel2 -> TrafficEventOuterClass.TrafficEventCause.WarningLevel.kDangerLevel2
    WarningLevel.dangerLevel3 -> TrafficEventOuterClass.TrafficEventCause.WarningLevel.kDangerLevel3
    else -> null
}

/**
 * Maps each listed cause code to its numeric main-cause value; any code not listed yields 0.
 */
private fun CauseCode.toProtoMainCause() = when (this) {
    CauseCode.trafficCongestion -> 1
    CauseCode.accident -> 2
    CauseCode.roadworks -> 3
    CauseCode.narrowLanes -> 4
    CauseCode.impassibility -> 5
    CauseCode.slipperyRoad -> 6
    CauseCode.aquaplaning -> 7
    CauseCode.fire -> 8
    CauseCode.hazardousDrivingConditions -> 9
    CauseCode.objectsOnTheRoad -> 10
    CauseCode.animalsOnRoadway -> 11
    CauseCode.peopleOnRoadway -> 12
    CauseCode.brokenDownVehicles -> 13
    CauseCode.vehicleOnWrongCarriageway -> 14
    CauseCode.rescueAndRecoveryWorkInProgress -> 15
    CauseCode.regulatoryMeasure -> 16
    CauseCode.extremeWeatherConditions -> 17
    CauseCode.visibilityReduced -> 18
    CauseCode.precipitation -> 19
    CauseCode.recklessPersons -> 20
    CauseCode.overweightWarningSystemTriggered -> 21
    CauseCode.trafficRegulationsChanged -> 22
    CauseCode.majorEvent -> 23
    CauseCode.serviceNotOperating -> 24
    CauseCode.serviceNotUsable -> 25
    CauseCode.slowMovingVehicles -> 26
    CauseCode.dangerousEndOfQueue -> 27
    CauseCode.riskOfFire -> 28
    CauseCode.timeDelay -> 29
    CauseCode.policeCheckpoint -> 30
    CauseCode.malfunctioningRoadsideEquipment -> 31
    CauseCode.testMessage -> 100
    CauseCode.undecodableCause -> 255
    else -> 0
}

/**
 * A null category, or one with no listed match, maps to kCategoryUnknown.
 */
private fun Category?.toProtoCategory() = when (this) {
    Category.accident -> TrafficEventOuterClass.TrafficEvent.Category.kCategoryAccident
    Category.fog -> TrafficEventOuterClass.TrafficEvent.Category.kCategoryFog
    Category.dangerousConditions -> TrafficEventOuterClass.TrafficEvent.Category.kCategoryDangerousConditions
    Category.rain -> TrafficEventOuterClass.TrafficEvent.Category.kCategoryRain
    Category.ice -> TrafficEventOuterClass.TrafficEvent.Category.kCategoryIce
    Category.jam -> TrafficEventOuterClass.TrafficEvent.Category.kCategoryJam
    Category.laneClosed -> TrafficEventOuterClass.TrafficEvent.Category.kCategoryLaneClosed
    Category.roadClosure -> TrafficEventOuterClass.TrafficEvent.Category.kCategoryRoadClosure
    Category.roadWorks -> TrafficEventOuterClass.TrafficEvent.Category.kCategoryRoadWork
    Category.wind -> TrafficEventOuterClass.TrafficEvent.Category.kCategoryWind
    Category.slipRoadClosure -> TrafficEventOuterClass.TrafficEvent.Category.kCategorySlipRoadClosure
    Category.info -> TrafficEventOuterClass.TrafficEvent.Category.kCategoryInfo
    else -> TrafficEventOuterClass.TrafficEvent.Category.kCategoryUnknown
}
