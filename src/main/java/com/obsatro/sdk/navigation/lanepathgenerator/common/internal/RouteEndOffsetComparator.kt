/*
 * Compares an instruction's route end offset with a fixed offset and returns a negative, zero or
 * positive result, the shape List.binarySearch expects for its comparison.
 */
package com.obsatro.sdk.navigation.lanepathgenerator.common.internal

import com.obsatro.quantity.Distance
import com.obsatro.sdk.routing.route.instruction.Instruction
import com.obsatro.sdk.routing.route.instruction.routeEndOffset

internal class RouteEndOffsetComparator(private val offset: Distance) : (Instruction) -> Int {

    override fun invoke(instruction: Instruction) = instruction.routeEndOffset.compareTo(offset)
}
