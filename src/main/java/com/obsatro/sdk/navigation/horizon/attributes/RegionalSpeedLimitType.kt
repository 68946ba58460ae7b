package com.obsatro.sdk.navigation.horizon.attributes

/**
 * Type of regional speed limit.
 */
@JvmInline
value class RegionalSpeedLimitType private constructor(private val value: Int) {
    /**
     * Because the constructor is private, these four are the only instances. Two values are equal
     * exactly when their wrapped Int matches.
     */
    companion object {

        /**
         * Limited speed type.
         */
        val Limited = RegionalSpeedLimitType(0)

        /**
         * Unlimited speed type.
         */
        val Unlimited = RegionalSpeedLimitType(1)

        /**
         * Variable speed type.
         */
        val Variable = RegionalSpeedLimitType(2)

        /**
         * Unavailable speed type.
         */
        val Unavailable = RegionalSpeedLimitType(3)
    }
}
