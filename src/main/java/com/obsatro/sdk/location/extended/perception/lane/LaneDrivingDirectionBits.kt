package com.obsatro.sdk.location.extended.perception.lane

import com.obsatro.sdk.location.extended.ExperimentalExtendedLocationApi

/**
 * Provides driving direction types based on bits.
 */
@ExperimentalExtendedLocationApi
object LaneDrivingDirectionBits {

    /** Represents any direction of driving on the road. */
    const val ANY = 0

    /** Represents driving direction on the road to the left. */
    const val LEFT = 1

    /** Represents driving direction on the road straight ahead. */
    const val STRAIGHT = 1 shl 1

    /** Represents driving direction on the road to the right. */
    const val RIGHT = 1 shl 2

    /** Represents driving direction on the road back. */
    const val U_TURN = 1 shl 3
}
