/*
 * Builds, only when invoked, the error message for an invalid opposite-direction lane count.
 */
package com.obsatro.sdk.location.road.internal

class InvalidOppositeDirectionLanesMessage(private val numberOfLanesInOppositeDirection: Int?) : () -> Any {
    override fun invoke() = "Invalid NumberOfLanesInOppositeDirection: $numberOfLanesInOppositeDirection"
}
