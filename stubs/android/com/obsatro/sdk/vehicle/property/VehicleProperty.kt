// Stand-in for a missing part of the SDK: the vehicle properties of com.obsatro.sdk.vehicle.property, which
// VehicleProvider.updateVehicleProperties takes.
package com.obsatro.sdk.vehicle.property

import com.obsatro.quantity.Distance
import com.obsatro.quantity.Speed
import com.obsatro.quantity.Weight
import com.obsatro.sdk.vehicle.AdrTunnelRestrictionCode
import com.obsatro.sdk.vehicle.EtcTransponderAvailabilityType
import com.obsatro.sdk.vehicle.ExperimentalEtcTransponderApi
import com.obsatro.sdk.vehicle.HazmatClass
import com.obsatro.sdk.vehicle.property.engine.CombustionEngineProperty
import com.obsatro.sdk.vehicle.property.engine.ElectricEngineProperty

/**
 * A new value for one property of the vehicle.
 */
public sealed interface VehicleProperty

public data class WeightProperty(val weight: Weight) : VehicleProperty

public data class AxleWeightProperty(val axleWeight: Weight) : VehicleProperty

public data class NumberOfAxlesProperty(val numberOfAxles: Int) : VehicleProperty

public data class TrailerWeightProperty(val trailerWeight: Weight) : VehicleProperty

public data class HasTrailerProperty(val hasTrailer: Boolean) : VehicleProperty

@ExperimentalEtcTransponderApi
public data class EtcTransponderAvailabilityProperty(
    val etcTransponderAvailability: EtcTransponderAvailabilityType,
) : VehicleProperty

public data class LengthProperty(val length: Distance) : VehicleProperty

public data class WidthProperty(val width: Distance) : VehicleProperty

public data class HeightProperty(val height: Distance) : VehicleProperty

public data class MaxSpeedProperty(val maxSpeed: Speed) : VehicleProperty

public data class IsCommercialProperty(val isCommercial: Boolean) : VehicleProperty

public data class HazmatClassesProperty(val hazmatClasses: Set<HazmatClass>) : VehicleProperty

public data class AdrTunnelRestrictionCodeProperty(
    val adrTunnelRestrictionCode: AdrTunnelRestrictionCode,
) : VehicleProperty

/** New values for properties of the electric engine. */
public data class ElectricEngineProperties(val properties: List<ElectricEngineProperty>) : VehicleProperty

/** New values for properties of the combustion engine. */
public data class CombustionEngineProperties(val properties: List<CombustionEngineProperty>) : VehicleProperty
