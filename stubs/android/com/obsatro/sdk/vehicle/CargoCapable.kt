// Stand-in for a missing part of the SDK: com.obsatro.sdk.vehicle.CargoCapable.
package com.obsatro.sdk.vehicle

/**
 * A vehicle that can carry cargo, and with it hazardous material.
 */
sealed interface CargoCapable {
    val hazmatClasses: Set<HazmatClass>

    val adrTunnelRestrictionCode: AdrTunnelRestrictionCode?
}

/** Whether vehicles of [type] have an engine. */
internal fun isMotorized(type: VehicleType): Boolean = type != VehicleType.Bicycle && type != VehicleType.Pedestrian

/** Whether vehicles of [type] carry cargo. */
internal fun isCargoCapable(type: VehicleType): Boolean = type == VehicleType.Truck || type == VehicleType.Van
