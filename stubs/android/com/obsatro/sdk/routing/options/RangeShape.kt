// Stand-in for a missing part of the SDK: the form of a calculated range polygon.
package com.obsatro.sdk.routing.options

/**
 * Form of the polygon of a range calculation. A plain class: as a value class it would clash with
 * the default-argument constructor of [RangeCalculationOptions].
 */
public class RangeShape private constructor(private val value: Int) {
    public companion object {
        public val Simplified: RangeShape = RangeShape(0)
    }
}
