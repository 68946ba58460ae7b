// Source form of src/main/java/com/obsatro/sdk/navigation/guidance/domain/instruction/RouteOffsetComparator.java,
// which is its compiler-lowered form (calls the mangled members of the Distance value class).
package com.obsatro.sdk.navigation.guidance.domain.instruction

import com.obsatro.sdk.routing.route.instruction.Instruction

/**
 * Orders instructions by route offset in meters, smallest first; equal offsets compare as 0.
 */
class RouteOffsetComparator : Comparator<Instruction> {
    override fun compare(a: Instruction, b: Instruction): Int =
        compareValues(a.routeOffset.inMeters(), b.routeOffset.inMeters())
}
