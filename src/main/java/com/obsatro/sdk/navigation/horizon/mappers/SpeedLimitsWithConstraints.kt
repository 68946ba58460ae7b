/*
 * Converts speed-limit data in two stages. toSpeedLimitsWithConstraintsAttribute turns a protobuf
 * SpeedLimitsWithConstraints message into a SpeedLimitsWithConstraintsAttribute holding one
 * SpeedLimitsWithConstraintsData per protobuf entry. toSpeedLimitsWithConstraints later turns an
 * AttributeData carrying that attribute into a SpeedLimitWithConstraintsElement of
 * SpeedLimitWithConstraints values. The private extensions on SpeedLimitInfo serve the first
 * stage, and those on SpeedLimitsWithConstraintsData serve the second. Both stages keep list
 * order, while the enum-set fields drop duplicates through toSet.
 */
package com.obsatro.sdk.navigation.horizon.mappers

import TomTom.NavKit.VehicleHorizon.Protobuf.SpeedLimitsWithConstraintsOuterClass
import com.obsatro.quantity.Speed
import com.obsatro.sdk.location.road.SpeedLimitSource
import com.obsatro.sdk.location.road.SpeedLimitType
import com.obsatro.sdk.location.road.SpeedLimitWithConstraints
import com.obsatro.sdk.navigation.horizon.AttributeData
import com.obsatro.sdk.navigation.horizon.attributes.SpeedLimitsWithConstraintsAttribute
import com.obsatro.sdk.navigation.horizon.attributes.SpeedLimitsWithConstraintsData
import com.obsatro.sdk.navigation.horizon.elements.speedlimitwithconstraints.SpeedLimitWithConstraintsElement

/**
 * Returns null when hasTimeSpecific() reports the field unset. It returns true only for
 * kAppliesAtGivenTimeButNotAllTimes and false for any other set value, so an unset field stays
 * distinct from a set one.
 */
private fun SpeedLimitsWithConstraintsOuterClass.SpeedLimitInfo.convertTimeAppliesNow(): Boolean? {
    return timeSpecific
        ?.takeIf { hasTimeSpecific() }
        ?.let {
            it == SpeedLimitsWithConstraintsOuterClass.SpeedLimitInfo.TimeSpecific.kAppliesAtGivenTimeButNotAllTimes
        }
}

/**
 * Gives the same three-way result as convertTimeAppliesNow: null when hasVehicleSpecific() is
 * false, true only for kAppliesToThisVehicleButNotToAllVehicles, and false for any other set
 * value.
 */
private fun SpeedLimitsWithConstraintsOuterClass.SpeedLimitInfo.convertAppliesToVehicle(): Boolean? {
    return vehicleSpecific
        ?.takeIf { hasVehicleSpecific() }
        ?.let {
            it == SpeedLimitsWithConstraintsOuterClass.SpeedLimitInfo.VehicleSpecific.kAppliesToThisVehicleButNotToAllVehicles
        }
}

/**
 * Maps each protobuf weather value to the WeatherCondition of the same name. An empty list yields
 * an empty set, and repeats collapse, so [kAppliesDuringRain, kAppliesDuringRain] becomes {rain}.
 */
private fun SpeedLimitsWithConstraintsOuterClass.SpeedLimitInfo.convertWeatherSpecific(): Set<SpeedLimitsWithConstraintsData.WeatherCondition> {
    return weatherSpecificList.map {
        when (it) {
            SpeedLimitsWithConstraintsOuterClass.SpeedLimitInfo.WeatherSpecific.kAppliesDuringFog -> SpeedLimitsWithConstraintsData.WeatherCondition.fog
            SpeedLimitsWithConstraintsOuterClass.SpeedLimitInfo.WeatherSpecific.kAppliesDuringRain -> SpeedLimitsWithConstraintsData.WeatherCondition.rain
            SpeedLimitsWithConstraintsOuterClass.SpeedLimitInfo.WeatherSpecific.kAppliesDuringSnow -> SpeedLimitsWithConstraintsData.WeatherCondition.snow
            SpeedLimitsWithConstraintsOuterClass.SpeedLimitInfo.WeatherSpecific.kAppliesDuringOtherWeather -> SpeedLimitsWithConstraintsData.WeatherCondition.other
        }
    }.toSet()
}

/**
 * Applies the same one-to-one mapping to dangerous goods; toSet drops both list order and repeats.
 */
private fun SpeedLimitsWithConstraintsOuterClass.SpeedLimitInfo.convertDangerousGoodsSpecific(): Set<SpeedLimitsWithConstraintsData.DangerousGoodsCondition> {
    return dangerousGoodsSpecificList.map {
        when (it) {
            SpeedLimitsWithConstraintsOuterClass.SpeedLimitInfo.DangerousGoodsSpecific.kExplosives -> SpeedLimitsWithConstraintsData.DangerousGoodsCondition.explosives
            SpeedLimitsWithConstraintsOuterClass.SpeedLimitInfo.DangerousGoodsSpecific.kHarmfulForWater -> SpeedLimitsWithConstraintsData.DangerousGoodsCondition.harmfulForWater
            SpeedLimitsWithConstraintsOuterClass.SpeedLimitInfo.DangerousGoodsSpecific.kOtherDangerousGoods -> SpeedLimitsWithConstraintsData.DangerousGoodsCondition.other
        }
    }.toSet()
}

// Special raw speed values encode the kind of limit instead of an actual speed.
private fun SpeedLimitsWithConstraintsOuterClass.SpeedLimitInfo.convertSpeedLimitType(speed: Int): SpeedLimitsWithConstraintsData.Type? {
    // Reads the speed parameter rather than the receiver's field, and the caller passes it.speed.
    // Any other value, for example 80, yields null, and convertSpeed carries that number instead.
    return when (speed) {
        0 -> SpeedLimitsWithConstraintsData.Type.unavailableSpeedLimit
        4096 -> SpeedLimitsWithConstraintsData.Type.noSpeedLimit
        32767 -> SpeedLimitsWithConstraintsData.Type.variableSpeedLimit
        else -> null
    }
}

/**
 * Must list exactly the same three raw values as convertSpeedLimitType, so that each entry gets
 * either a speed or a type but not both. For example, 80 becomes Speed.kilometersPerHour(80) with
 * type null, while 4096 gives a null speed with type noSpeedLimit. Changing only one list would
 * give an entry both or neither.
 */
private fun SpeedLimitsWithConstraintsOuterClass.SpeedLimitInfo.convertSpeed(): Speed? {
    return if (speed == 0 || speed == 4096 || speed == 32767) null else Speed.kilometersPerHour(
        speed
    )
}

/**
 * Returns null when hasType() is false; otherwise each of the four protobuf constants maps to the
 * Source of matching name.
 */
private fun SpeedLimitsWithConstraintsOuterClass.SpeedLimitInfo.convertSpeedLimitSource(): SpeedLimitsWithConstraintsData.Source? {
    return type
        ?.takeIf { hasType() }
        ?.let {
            when (it) {
                SpeedLimitsWithConstraintsOuterClass.SpeedLimitInfo.SpeedLimitType.kExplicitOnTrafficSign -> SpeedLimitsWithConstraintsData.Source.explicitOnTrafficSign
                SpeedLimitsWithConstraintsOuterClass.SpeedLimitInfo.SpeedLimitType.kExplicitTimeOfDay -> SpeedLimitsWithConstraintsData.Source.explicitTimeOfDay
                SpeedLimitsWithConstraintsOuterClass.SpeedLimitInfo.SpeedLimitType.kImplicit -> SpeedLimitsWithConstraintsData.Source.implicit
                SpeedLimitsWithConstraintsOuterClass.SpeedLimitInfo.SpeedLimitType.kSpeedLimitTypeUnknown -> SpeedLimitsWithConstraintsData.Source.unknown
            }
        }
}

/**
 * Requires data to be a SpeedLimitsWithConstraintsAttribute, since the cast throws
 * ClassCastException for any other attribute type. The id, pathId and both offsets are copied
 * unchanged, as are speed, appliesNow and appliesToVehicle, nulls included. Source, type and the
 * two condition sets go through the converters below.
 */
internal fun AttributeData.toSpeedLimitsWithConstraints(): SpeedLimitWithConstraintsElement {
    return SpeedLimitWithConstraintsElement(
        id = id,
        pathId = pathId,
        startOffset = startOffset,
        endOffset = endOffset,
        speedLimitsWithConstraints = (data as SpeedLimitsWithConstraintsAttribute).speedLimitsWithConstraintsData.map { speedLimitsWithConstraints ->
            SpeedLimitWithConstraints(
                speed = speedLimitsWithConstraints.speed,
                source = speedLimitsWithConstraints.convertSpeedLimitSource(),
                type = speedLimitsWithConstraints.convertSpeedLimitType(),
                appliesNow = speedLimitsWithConstraints.isAppliesNow,
                appliesToVehicle = speedLimitsWithConstraints.isAppliesToVehicle,
                weatherCondition = speedLimitsWithConstraints.convertWeatherSpecific(),
                dangerousGoodsCondition = speedLimitsWithConstraints.convertDangerousGoodsSpecific()
            )
        }
    )
}

/**
 * A null source matches no branch and reaches else, so an unset source stays null in the public
 * model.
 */
private fun SpeedLimitsWithConstraintsData.convertSpeedLimitSource(): SpeedLimitSource? {
    return when {
        source == SpeedLimitsWithConstraintsData.Source.implicit -> SpeedLimitSource.implicit

        source == SpeedLimitsWithConstraintsData.Source.explicitOnTrafficSign -> SpeedLimitSource.explicitOnTrafficSign

        source == SpeedLimitsWithConstraintsData.Source.explicitTimeOfDay -> SpeedLimitSource.explicitTimeOfDay

        source == SpeedLimitsWithConstraintsData.Source.unknown -> SpeedLimitSource.unknown

        else -> null
    }
}

/**
 * Likewise, a null type returns null, which is the case for every ordinary numeric limit.
 */
private fun SpeedLimitsWithConstraintsData.convertSpeedLimitType(): SpeedLimitType? {
    return when {
        type == SpeedLimitsWithConstraintsData.Type.noSpeedLimit -> SpeedLimitType.noSpeedLimit

        type == SpeedLimitsWithConstraintsData.Type.unavailableSpeedLimit -> SpeedLimitType.unavailableSpeedLimit

        type == SpeedLimitsWithConstraintsData.Type.variableSpeedLimit -> SpeedLimitType.variableSpeedLimit

        else -> null
    }
}

/**
 * Any value outside the three listed throws IllegalArgumentException. The exception propagates out
 * of toSpeedLimitsWithConstraints and fails the whole element, not just one entry.
 */
private fun SpeedLimitsWithConstraintsData.convertDangerousGoodsSpecific(): Set<SpeedLimitWithConstraints.DangerousGoodsCondition> {
    return dangerousGoodsCondition.map {
        when (it) {
            SpeedLimitsWithConstraintsData.DangerousGoodsCondition.explosives -> SpeedLimitWithConstraints.DangerousGoodsCondition.explosives
            SpeedLimitsWithConstraintsData.DangerousGoodsCondition.harmfulForWater -> SpeedLimitWithConstraints.DangerousGoodsCondition.harmfulForWater
            SpeedLimitsWithConstraintsData.DangerousGoodsCondition.other -> SpeedLimitWithConstraints.DangerousGoodsCondition.other
            else -> throw IllegalArgumentException("Unknown DangerousGoodsSpecific")
        }
    }.toSet()
}

/**
 * The four known weather values map by name, while anything else throws IllegalArgumentException
 * and aborts the element conversion.
 */
private fun SpeedLimitsWithConstraintsData.convertWeatherSpecific(): Set<SpeedLimitWithConstraints.WeatherCondition> {
    return weatherCondition.map {
        when (it) {
            SpeedLimitsWithConstraintsData.WeatherCondition.fog -> SpeedLimitWithConstraints.WeatherCondition.fog
            SpeedLimitsWithConstraintsData.WeatherCondition.rain -> SpeedLimitWithConstraints.WeatherCondition.rain
            SpeedLimitsWithConstraintsData.WeatherCondition.snow -> SpeedLimitWithConstraints.WeatherCondition.snow
            SpeedLimitsWithConstraintsData.WeatherCondition.other -> SpeedLimitWithConstraints.WeatherCondition.other
            else -> throw IllegalArgumentException("Unknown WeatherSpecific")
        }
    }.toSet()
}

/**
 * Builds one SpeedLimitsWithConstraintsData per speedLimitsList entry, in the same order, and an
 * empty list gives an empty data list. Each entry is converted on its own, so one entry's fields
 * never affect another's.
 */
internal fun SpeedLimitsWithConstraintsOuterClass.SpeedLimitsWithConstraints.toSpeedLimitsWithConstraintsAttribute(): SpeedLimitsWithConstraintsAttribute {
    return SpeedLimitsWithConstraintsAttribute(
        speedLimitsWithConstraintsData = speedLimitsList.map {
            SpeedLimitsWithConstraintsData(
                speed = it.convertSpeed(),
                source = it.convertSpeedLimitSource(),
                type = it.convertSpeedLimitType(it.speed),
                appliesNow = it.convertTimeAppliesNow(),
                appliesToVehicle = it.convertAppliesToVehicle(),
                weatherCondition = it.convertWeatherSpecific(),
                dangerousGoodsCondition = it.convertDangerousGoodsSpecific()
            )
        }
    )
}
