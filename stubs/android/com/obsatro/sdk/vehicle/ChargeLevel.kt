// Stand-in for a missing part of the SDK: com.obsatro.sdk.vehicle.ChargeLevel.
package com.obsatro.sdk.vehicle

import com.obsatro.quantity.Energy

/**
 * The charge of a vehicle's battery: what it holds now and what it holds when full.
 */
public data class ChargeLevel(val currentCharge: Energy, val maxCharge: Energy)
