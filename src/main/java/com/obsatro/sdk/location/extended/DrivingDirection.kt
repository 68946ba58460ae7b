package com.obsatro.sdk.location.extended

/** the direction of driving either forwards or reverse
 */
@ExperimentalExtendedLocationApi
@Suppress("unused")
enum class DrivingDirection {
    /**
     * There are only two states; an unknown direction is null in ExtendedLocation.
     */
    FORWARD,
    REVERSE;
}
