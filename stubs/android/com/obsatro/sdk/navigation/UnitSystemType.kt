// Stand-in for a missing part of the SDK: how the unit system of guidance is chosen.
package com.obsatro.sdk.navigation

import com.obsatro.sdk.common.measures.UnitSystem

/**
 * The unit system used in guidance: [Fixed] keeps it, [Dynamic] follows the country driven in.
 */
public sealed class UnitSystemType(public val unitSystem: UnitSystem) {
    /** Always uses [unitSystem]. */
    public class Fixed(unitSystem: UnitSystem) : UnitSystemType(unitSystem)

    /** Uses the unit system of the current country, [unitSystem] until one is known. */
    public class Dynamic(unitSystem: UnitSystem) : UnitSystemType(unitSystem)

    override fun equals(other: Any?): Boolean =
        other is UnitSystemType && other.javaClass == javaClass && other.unitSystem == unitSystem

    override fun hashCode(): Int = 31 * javaClass.hashCode() + unitSystem.hashCode()

    override fun toString(): String = "${javaClass.simpleName}(unitSystem=$unitSystem)"

    public companion object {
        /** Metric units, following the country driven in. */
        public val default: UnitSystemType = Dynamic(UnitSystem.Metric)
    }
}
