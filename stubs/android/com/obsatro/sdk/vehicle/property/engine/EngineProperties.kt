// Stand-in for a missing part of the SDK: the engine properties of com.obsatro.sdk.vehicle.property.engine.
package com.obsatro.sdk.vehicle.property.engine

import com.obsatro.quantity.Energy
import com.obsatro.quantity.Volume

/** A new value for a property of the electric engine. */
public sealed interface ElectricEngineProperty

public data class CurrentChargeProperty(val currentCharge: Energy) : ElectricEngineProperty

public data class MaxChargeProperty(val maxCharge: Energy) : ElectricEngineProperty

/** A new value for a property of the combustion engine. */
public sealed interface CombustionEngineProperty

public data class CurrentFuelProperty(val currentFuel: Volume) : CombustionEngineProperty
