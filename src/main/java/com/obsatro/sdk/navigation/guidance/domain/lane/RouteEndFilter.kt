package com.obsatro.sdk.navigation.guidance.domain.lane

import com.obsatro.quantity.Distance
import com.obsatro.sdk.routing.route.instruction.Instruction
import com.obsatro.sdk.routing.route.instruction.routeEndOffset

/**
 * Compares the route end offset of an instruction with the given distance.
 *
 * @param distance value to compare with, of type [Distance].
 */
class RouteEndFilter(private val distance: Distance) : (Instruction) -> Int {
    /**
     * Negative, zero or positive when the offset is below, equal to or above distance. For
     * example, 300 m against 500 m is negative.
     */
    override fun invoke(instruction: Instruction): Int = instruction.routeEndOffset.compareTo(distance)
}
