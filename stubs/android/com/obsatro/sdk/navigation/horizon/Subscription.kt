// Stand-in for a missing part of the SDK: the horizon state of one subscription, built up from the
// engine's responses to polls.
package com.obsatro.sdk.navigation.horizon

import TomTom.NavKit.VehicleHorizon.Protobuf.AuthorityRegulatedAreaOuterClass
import TomTom.NavKit.VehicleHorizon.Protobuf.DangerousGoodsOuterClass
import TomTom.NavKit.VehicleHorizon.Protobuf.MetaDataAttributesOuterClass
import TomTom.NavKit.VehicleHorizon.Protobuf.MetaDataAttributesOuterClass.MetaDataAttributes
import TomTom.NavKit.VehicleHorizon.Protobuf.PathCustomDataOuterClass
import TomTom.NavKit.VehicleHorizon.Protobuf.PathGeometryOuterClass
import TomTom.NavKit.VehicleHorizon.Protobuf.PathSafetyLocationOuterClass
import TomTom.NavKit.VehicleHorizon.Protobuf.PathTrafficEventOuterClass
import TomTom.NavKit.VehicleHorizon.Protobuf.RegionOuterClass
import TomTom.NavKit.VehicleHorizon.Protobuf.SpeedLimitsWithConstraintsOuterClass
import TomTom.NavKit.VehicleHorizon.Protobuf.VehicleHorizonProvider
import com.obsatro.quantity.Angle
import com.obsatro.quantity.Distance
import com.obsatro.quantity.Speed
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.navigation.horizon.AttributeType.MainType
import com.obsatro.sdk.navigation.horizon.attributes.Attribute
import com.obsatro.sdk.navigation.horizon.attributes.CustomDataAttribute
import com.obsatro.sdk.navigation.horizon.attributes.DrivingSide
import com.obsatro.sdk.navigation.horizon.attributes.MetaDataAttribute
import com.obsatro.sdk.navigation.horizon.attributes.RegionAttribute
import com.obsatro.sdk.navigation.horizon.attributes.SafetyLocationAttribute
import com.obsatro.sdk.navigation.horizon.mappers.toAttribute
import com.obsatro.sdk.navigation.horizon.mappers.toAuthorityRegulatedAreaAttribute
import com.obsatro.sdk.navigation.horizon.mappers.toMainAttributeType
import com.obsatro.sdk.navigation.horizon.mappers.toPathGeometryAttribute
import com.obsatro.sdk.navigation.horizon.mappers.toSafetyLocationAttribute
import com.obsatro.sdk.navigation.horizon.mappers.toSpeedLimitsWithConstraintsAttribute
import com.obsatro.sdk.navigation.horizon.mappers.toTrafficAttribute

/**
 * Keeps the paths, their attributes and the positions that the polls of one subscription brought.
 * A response with active paths names every path still in the horizon; attributes are kept per
 * path and kind, one per id, in offset order.
 */
internal class Subscription {
    private var positions: List<Position> = emptyList()
    private val paths = LinkedHashMap<Int, PathState>()

    private class PathState(var path: VehicleHorizonProvider.ActivePath) {
        val attributes = LinkedHashMap<AttributeType, ArrayDeque<AttributeData>>()
    }

    fun updateHorizon(update: HorizonUpdateData) {
        if (update.globalHorizonPositionData.isReset) paths.clear()
        if (update.activePaths.isNotEmpty()) {
            val activePaths = update.activePaths.associateBy { it.pathId }
            paths.keys.retainAll(activePaths.keys)
            activePaths.forEach { (pathId, path) -> paths.getOrPut(pathId) { PathState(path) }.path = path }
        }
        update.attributes.forEach { attribute ->
            val attributeData = attribute.toAttributeData() ?: return@forEach
            val pathAttributes = paths[attribute.pathId]?.attributes?.getOrPut(attributeData.type) { ArrayDeque() }
                ?: return@forEach
            pathAttributes.removeAll { it.id == attributeData.id }
            val index = pathAttributes.indexOfFirst { it.startOffset > attributeData.startOffset }
            if (index < 0) pathAttributes.addLast(attributeData) else pathAttributes.add(index, attributeData)
        }
        if (update.positions.isNotEmpty()) positions = update.positions.map { it.toPosition() }
    }

    fun provideHorizon(): Horizon =
        Horizon(
            positions = positions,
            paths = paths.mapValues { (_, state) ->
                Horizon.Path(
                    parentPathId = state.path.parentPathId,
                    offsetOnParentPath = state.path.takeIf { it.hasOffsetOnParentPathCm() }
                        ?.let { Distance.centimeters(it.offsetOnParentPathCm) },
                    minimumEndOffset = Distance.centimeters(state.path.minimumEndOffsetCm),
                    pathAttributes = state.attributes.mapValues { Horizon.PathAttributeData(ArrayDeque(it.value)) },
                )
            },
        )
}

private fun VehicleHorizonProvider.PathPosition.toPosition() =
    Position(
        pathId = pathId,
        offset = Distance.centimeters(offsetCm),
        isOnRoad = isOnRoad,
        timestamp = timestampTicks,
        positionCoordinate = GeoPoint(position.latitudeDeg, position.longitudeDeg),
        horizontalAccuracy = if (hasHorizontalAccuracyCm()) Distance.centimeters(horizontalAccuracyCm) else -Distance.centimeters(1),
        heading = if (hasHeadingDeg()) Angle.degrees(headingDeg) else null,
        pathPositionType = if (type == VehicleHorizonProvider.PathPosition.Type.kSoftDR) Position.Type.softDR else Position.Type.mapMatched,
    )

/**
 * The attribute with its data read from the extension of its kind, or null for a kind whose data
 * the SDK does not read.
 */
private fun VehicleHorizonProvider.HorizonAttribute.toAttributeData(): AttributeData? {
    val type = AttributeType(attributeId.type.toMainAttributeType(), attributeId.subType)
    val data: Attribute = when (type.mainType) {
        MainType.pathGeometry -> getExtension(PathGeometryOuterClass.pathGeometry).toPathGeometryAttribute()
        MainType.pathSafetyLocation -> getExtension(PathSafetyLocationOuterClass.pathSafetyLocation).toSafetyLocationAttribute()
        MainType.metaData -> getExtension(MetaDataAttributesOuterClass.metaData).let {
            MetaDataAttribute(
                countryCode = it.countryCode,
                regionCode = it.regionCode,
                drivingSide = if (it.drivingSide == MetaDataAttributes.DrivingSide.kDrivingSideLeft) DrivingSide.Left else DrivingSide.Right,
                speedUnit = if (it.speedUnit == MetaDataAttributes.SpeedUnit.kMilesPerHour) MILES_PER_HOUR else KILOMETERS_PER_HOUR,
                regionalSpeedLimits = emptyList(),
            )
        }
        MainType.region -> getExtension(RegionOuterClass.region).let { RegionAttribute(it.country, it.subCountry) }
        MainType.customData -> getExtension(PathCustomDataOuterClass.pathCustomData).let {
            CustomDataAttribute(it.customTypeId, it.payload.toByteArray())
        }
        MainType.trafficData -> getExtension(PathTrafficEventOuterClass.pathTrafficEvent).toTrafficAttribute()
        MainType.speedLimitsWithConstraints ->
            getExtension(SpeedLimitsWithConstraintsOuterClass.speedLimitsWithConstraints).toSpeedLimitsWithConstraintsAttribute()
        MainType.dangerousGoodsRestriction -> getExtension(DangerousGoodsOuterClass.dangerousGoods).toAttribute()
        MainType.authorityRegulatedArea ->
            getExtension(AuthorityRegulatedAreaOuterClass.authorityRegulatedArea).toAuthorityRegulatedAreaAttribute()
        else -> return null
    }
    return AttributeData(
        id = id,
        pathId = pathId,
        startOffset = Distance.centimeters(startOffsetCm),
        endOffset = Distance.centimeters(endOffsetCm),
        type = type,
        data = data,
        available = available,
    )
}

/** The speed units, by their millimetres per hour (the raw value of [Speed]). */
private val KILOMETERS_PER_HOUR = Speed.Unit(1_000_000.0)
private val MILES_PER_HOUR = Speed.Unit(1_609_344.0)
