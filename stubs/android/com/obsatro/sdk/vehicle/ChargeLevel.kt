// Stand-in for a missing part of the SDK: com.obsatro.sdk.vehicle.ChargeLevel.
package com.obsatro.sdk.vehicle

import com.obsatro.quantity.Energy

/**
 * The charge of a vehicle's battery: what it holds now and what it holds when full.
 */
public data class ChargeLevel(val currentCharge: Energy, val maxCharge: Energy) {
    /**
     * The constructor as Java callers reach it: both charges as their raw milliwatt-hours, and a
     * third argument that is not used (they pass null).
     */
    public constructor(currentCharge: Long, maxCharge: Long, @Suppress("UNUSED_PARAMETER") unused: Any?) :
        this(Energy(currentCharge), Energy(maxCharge))
}
