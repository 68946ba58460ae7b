package com.obsatro.sdk.location.extended

/** BlindSpot
 *
 * used when vehicle detects other cars in the blind spots on the sides of the vehicle
 *
 */
@ExperimentalExtendedLocationApi
@Suppress("unused")
@JvmInline
value class BlindSpot private constructor(val value: Int) {
    /**
     * The private constructor makes these three the only instances, each wrapping a distinct Int.
     */
    companion object {
        val LeftOn = BlindSpot(0)
        val RightOn = BlindSpot(1)
        val LeftRightOn = BlindSpot(2)
    }

    override fun toString(): String {
        // The else branch is needed because a when over a value class is not exhaustive.
        return when (this) {
            LeftOn -> "LeftOn"
            RightOn -> "RightOn"
            LeftRightOn -> "LeftRightOn"
            else -> "Invalid"
        }
    }
}
