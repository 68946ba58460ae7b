/*
 * Orders route instructions by route offset, converted to meters, in ascending order.
 */
package com.obsatro.sdk.navigation.warning.application;

import com.obsatro.quantity.Distance;
import com.obsatro.sdk.routing.route.instruction.Instruction;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class RouteOffsetComparator implements Comparator<Instruction> {
    @Override
    public final int compare(Instruction instructionA, Instruction value) {
        // Equal offsets give 0, and an instruction at 120 m sorts before one at 300 m.
        return ComparisonsKt.compareValues(Distance.inMeters_impl(instructionA.getRouteOffset_ZnsFY2o()), Distance.inMeters_impl(value.getRouteOffset_ZnsFY2o()));
    }
}
