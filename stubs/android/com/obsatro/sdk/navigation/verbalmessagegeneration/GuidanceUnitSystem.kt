// Stand-in for a missing part of the SDK: the units distances are announced in.
package com.obsatro.sdk.navigation.verbalmessagegeneration

import com.obsatro.sdk.common.measures.UnitSystem

/**
 * Metric units, or miles with feet (US) or yards (UK).
 */
public enum class GuidanceUnitSystem {
    Metric,
    Us,
    Uk,
    ;

    public companion object {
        /** The announcement units of [unitSystem]. */
        public fun toGuidanceUnitSystem(unitSystem: UnitSystem): GuidanceUnitSystem =
            when (unitSystem) {
                UnitSystem.US -> Us
                UnitSystem.UK -> Uk
                else -> Metric
            }
    }
}
