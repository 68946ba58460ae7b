/*
 * Value type for a charging stop: charge level, charging park id and position, station source type
 * and an optional target charge, compared field by field.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.session

import com.obsatro.quantity.Energy
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.navigation.guidance.domain.triggering.GeoPointHashing
import com.obsatro.sdk.routing.route.RouteStop
import com.obsatro.sdk.vehicle.ChargeLevel

internal class ChargingData(
    val chargeLevel: ChargeLevel,
    val chargingParkUuid: String,
    val chargingParkPosition: GeoPoint,
    val chargingStationSourceType: RouteStop.SourceType,
    val targetCharge: Energy?,
) {
    /**
     * Folds the fields in declaration order with multiplier 31; the position goes through
     * GeoPointHashing with the running result instead of its own hashCode, and a null targetCharge
     * adds 0.
     */
    override fun hashCode(): Int {
        var result = chargeLevel.hashCode() * 31
        result = (chargingParkUuid.hashCode() + result) * 31
        result = GeoPointHashing.hashPoint(chargingParkPosition, result, 31)
        result = (chargingStationSourceType.hashCode() + result) * 31
        return result + (targetCharge?.hashCode() ?: 0)
    }

    /**
     * Equal only to another ChargingData whose five fields all match, with two null targetCharge
     * values counting as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChargingData) return false

        if (chargeLevel != other.chargeLevel) return false
        if (chargingParkUuid != other.chargingParkUuid) return false
        if (chargingParkPosition != other.chargingParkPosition) return false
        if (chargingStationSourceType != other.chargingStationSourceType) return false
        if (targetCharge != other.targetCharge) return false

        return true
    }

    override fun toString(): String =
        "ChargingData(" +
            "chargeLevel=$chargeLevel, " +
            "chargingParkUuid=$chargingParkUuid, " +
            "chargingParkPosition=$chargingParkPosition, " +
            "chargingStationSourceType=$chargingStationSourceType, " +
            "targetCharge=$targetCharge" +
            ")"
}
