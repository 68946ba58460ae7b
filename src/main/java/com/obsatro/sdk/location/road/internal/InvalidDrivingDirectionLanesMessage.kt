/*
 * Builds, only when invoked, the error message for an invalid driving-direction lane count.
 */
package com.obsatro.sdk.location.road.internal

class InvalidDrivingDirectionLanesMessage(private val numberOfLanesInDrivingDirection: Int?) : () -> Any {
    /**
     * A null count appears as "null" in the message.
     */
    override fun invoke() = "Invalid NumberOfLanesInDrivingDirection: $numberOfLanesInDrivingDirection"
}
