package com.obsatro.sdk.location.extended.attitude

import com.obsatro.quantity.Angle
import com.obsatro.sdk.location.extended.ExperimentalExtendedLocationApi

/**
 * Angles and their estimated errors describing the rotation needed to align Earth's coordinates to
 * the IMU's coordinates.
 *
 * @param course Heading in the real world
 * @param yaw Orientation of the device in the world
 * @param pitch Angle with respect to a horizontal plane
 * @param roll Angle of the device with respect to a flat surface
 * @throws IllegalArgumentException course must be non-negative and less than 360 degrees
 * @throws IllegalArgumentException pitch must be between -180 and 180 degrees
 * @throws IllegalArgumentException yaw must be non-negative and less than 360 degrees
 * @throws IllegalArgumentException if specified, roll must be between -180 and 180 degrees
 * @throws IllegalArgumentException if specified, course error must be non-negative and less than 360 degrees
 * @throws IllegalArgumentException if specified, pitch error must be non-negative and less than 180 degrees
 * @throws IllegalArgumentException if specified, roll error must be non-negative and less than 180 degrees
 * @throws IllegalArgumentException if specified, yaw error must be non-negative and less than 360 degrees
 */
@ExperimentalExtendedLocationApi
data class Attitude(
    val course: Data? = null,
    val yaw: Data? = null,
    val pitch: Data? = null,
    val roll: Data? = null,
) {
    /**
     * Attitude angle metadata.
     *
     * @param value Attitude angle.
     * @param error Attitude angle's error estimate if available.
     */
    @ExperimentalExtendedLocationApi
    data class Data(val value: Angle, val error: Angle? = null)

    /**
     * Each constant feeds both the Angle bound and the matching message, so changing it moves both
     * together.
     */
    private companion object {
        @Deprecated("Scheduled for removal from API", level = DeprecationLevel.WARNING)
        const val DEGREES_MINUS_180 = -180
        @Deprecated("Scheduled for removal from API", level = DeprecationLevel.WARNING)
        const val DEGREES_360 = 360
        @Deprecated("Scheduled for removal from API", level = DeprecationLevel.WARNING)
        const val DEGREES_180 = 180
    }

    /**
     * An angle is checked only when its Data is present, and an error only when it is non-null.
     * The checks run in the order course, pitch, yaw, roll, and the first failing require supplies
     * the exception message.
     */
    init {
        course?.let {
            // Course and yaw ranges start at zero, so a negative heading is rejected rather than
            // accepted.
            require(it.value in Angle.ZERO..Angle.degrees(DEGREES_360)) {
                "Course must be non-negative and less than $DEGREES_360 degrees"
            }
        }
        course?.error?.let {
            require(it in Angle.ZERO..Angle.degrees(DEGREES_360)) {
                "If specified, course error must be non-negative and less than $DEGREES_360 degrees"
            }
        }

        pitch?.let {
            // Pitch and roll are signed, so the range spans -180 to 180 degrees on both sides of
            // zero.
            require(it.value in Angle.degrees(DEGREES_MINUS_180)..Angle.degrees(DEGREES_180)) {
                "Pitch must be between $DEGREES_MINUS_180 and $DEGREES_180 degrees"
            }
        }
        pitch?.error?.let {
            // Errors are magnitudes, so negative values fail. Pitch and roll errors are capped at
            // 180 degrees, half the cap used for course and yaw errors.
            require(it in Angle.ZERO..Angle.degrees(DEGREES_180)) {
                "If specified, pitch error must be non-negative and less than $DEGREES_180 degrees"
            }
        }

        yaw?.let {
            require(it.value in Angle.ZERO..Angle.degrees(DEGREES_360)) {
                "Yaw must be non-negative and less than $DEGREES_360 degrees"
            }
        }
        yaw?.error?.let {
            require(it in Angle.ZERO..Angle.degrees(DEGREES_360)) {
                "If specified, yaw error must be non-negative and less than $DEGREES_360 degrees"
            }
        }

        roll?.let {
            require(it.value in Angle.degrees(DEGREES_MINUS_180)..Angle.degrees(DEGREES_180)) {
                "If specified, roll must be between $DEGREES_MINUS_180 and $DEGREES_180 degrees"
            }
        }
        roll?.error?.let {
            require(it in Angle.ZERO..Angle.degrees(DEGREES_180)) {
                "If specified, roll error must be non-negative and less than $DEGREES_180 degrees"
            }
        }
    }
}
