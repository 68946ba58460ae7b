// Stand-in for a missing part of the SDK: com.obsatro.sdk.common.measures.UnitSystem.
package com.obsatro.sdk.common.measures

/**
 * A system of units that distances are shown in.
 */
@JvmInline
public value class UnitSystem private constructor(private val value: Int) {

    override fun toString(): String = when (this) {
        Metric -> "Metric"
        US -> "US"
        UK -> "UK"
        else -> "Invalid"
    }

    public companion object {
        /** Metres and kilometres. */
        public val Metric: UnitSystem = UnitSystem(0)

        /** Feet and miles. */
        public val US: UnitSystem = UnitSystem(1)

        /** Yards and miles. */
        public val UK: UnitSystem = UnitSystem(2)
    }
}
