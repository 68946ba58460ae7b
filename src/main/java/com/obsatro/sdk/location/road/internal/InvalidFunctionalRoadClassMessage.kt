/*
 * Builds, only when invoked, the error message for an invalid functional road class.
 */
package com.obsatro.sdk.location.road.internal

class InvalidFunctionalRoadClassMessage(private val functionalRoadClass: Int?) : () -> Any {
    override fun invoke() = "Invalid functionalRoadClass: $functionalRoadClass"
}
