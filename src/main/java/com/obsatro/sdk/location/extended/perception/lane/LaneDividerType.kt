package com.obsatro.sdk.location.extended.perception.lane

import com.obsatro.sdk.location.extended.ExperimentalExtendedLocationApi

/**
 * Represents type of a lane divider type in Extended Location.
 */
@ExperimentalExtendedLocationApi
@JvmInline
value class LaneDividerType private constructor(val value: Int) {

    /**
     * Each constant added to the companion needs its own branch here. Without one, it prints as
     * "Invalid".
     */
    override fun toString(): String =
        when (value) {
            None.value -> "None"
            Dashed.value -> "Dashed"
            DoubleDashed.value -> "DoubleDashed"
            DashedSolid.value -> "DashedSolid"
            SolidDashed.value -> "SolidDashed"
            Solid.value -> "Solid"
            DoubleSolid.value -> "DoubleSolid"
            BarredArea.value -> "BarredArea"
            else -> "Invalid"
        }

    /**
     * The constructor is private, so Kotlin callers can only use these eight values, 0..7.
     * Equality compares the wrapped Int.
     */
    companion object {
        /** Represents no lane marking. */
        val None = LaneDividerType(0)

        /** Represents dashed marking. */
        val Dashed = LaneDividerType(1)

        /** Represents double dashed marking. */
        val DoubleDashed = LaneDividerType(2)

        /** Represents dashed - solid marking. */
        val DashedSolid = LaneDividerType(3)

        /** Represents solid marking - dashed. */
        val SolidDashed = LaneDividerType(4)

        /** Represents solid marking. */
        val Solid = LaneDividerType(5)

        /** Represents double solid marking. */
        val DoubleSolid = LaneDividerType(6)

        /** Represents barred area. */
        val BarredArea = LaneDividerType(7)
    }
}
