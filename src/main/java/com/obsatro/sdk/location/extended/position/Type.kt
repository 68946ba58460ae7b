package com.obsatro.sdk.location.extended.position

import com.obsatro.sdk.location.extended.ExperimentalExtendedLocationApi

/**
 * Pre-defined types of position.
 *
 * Those types represent how the quality, origin of the geo-point is described.
 */
@ExperimentalExtendedLocationApi
@JvmInline
value class Type private constructor(private val value: Int) {

    /**
     * Because value is private, callers can identify a Type only by comparing it with the
     * constants or by reading this string. Values outside 0..2 print as "Invalid".
     */
    override fun toString(): String =
        when (value) {
            Default.value -> "Default"
            MapMatched.value -> "MapMatched"
            SoftDR.value -> "SoftDR"
            else -> "Invalid"
        }

    /**
     * The constructor is private, so Default, MapMatched and SoftDR are the only instances Kotlin
     * code can obtain.
     */
    companion object {
        /**
         * Position is a result of the default location provider, without additional corrections.
         * Timestamps are of no value and attached just for consistency.
         */
        val Default = Type(0)

        /**
         * Position is assumed to be a result of map matched location.
         * Timestamps are of no value and attached just for consistency.
         */
        val MapMatched = Type(1)

        /**
         * Position is assumed to be optimized - soft corrected by Dead Reckoning.
         */
        val SoftDR = Type(2)
    }
}
