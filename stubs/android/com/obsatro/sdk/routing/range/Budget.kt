// Stand-in for a missing part of the SDK: how much fuel or energy a range calculation may spend.
package com.obsatro.sdk.routing.range

import com.obsatro.quantity.Volume

/**
 * The fuel or energy a range calculation may spend.
 */
public sealed class Budget {
    /**
     * Battery energy to spend.
     *
     * @property energy The energy.
     */
    public data class Energy(public val energy: com.obsatro.quantity.Energy) : Budget()

    /**
     * Fuel to spend.
     *
     * @property fuel The fuel volume.
     */
    public data class Fuel(public val fuel: Volume) : Budget()
}
