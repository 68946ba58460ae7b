package com.obsatro.sdk.location.extended.perception.lane

import com.obsatro.sdk.location.extended.ExperimentalExtendedLocationApi

/**
 * Represents each lane type as bit flags that can be combined bitwise using bitwise OR '|' operator to
 * represent a lane suitable for multiple types of vehicles.
 */
@ExperimentalExtendedLocationApi
object LaneTypeBits {
    /** Represents bit blocking any type of vehicle from driving. */
    const val NON_DRIVABLE = 0

    /**
     * Represents bit for any type of vehicle. If this bit is set, the lane is suitable for
     * any type of vehicle including the ones not yet defined by the Extended Location SDK.
     */
    public const val ANY = 1 shl 0

    /** Represents bit for bicycles. */
    public const val BICYCLE = 1 shl 1

    /** Represents bit for busses. */
    public const val BUS = 1 shl 2

    /** Represents bit for emergency vehicles. */
    public const val EMERGENCY = 1 shl 3

    /** Represents bit for highly occupied vehicles, such as carpools. */
    public const val HIGHLY_OCCUPIED_VEHICLE = 1 shl 4

    /** Represents bit for parking, such as parking slots. */
    public const val PARKING = 1 shl 5

    /** Represents bit for passenger vehicles. */
    public const val PASSENGER_VEHICLE = 1 shl 6

    /** Represents bit for restricted. */
    public const val RESTRICTED = 1 shl 7
}
