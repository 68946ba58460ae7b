/*
 * Orders route instructions by their position along the route, comparing each instruction's route
 * offset after converting it to meters.
 */
package com.obsatro.sdk.navigation.guidance.domain.instruction;

import com.obsatro.quantity.Distance;
import com.obsatro.sdk.routing.route.instruction.Instruction;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class RouteOffsetComparator implements Comparator<Instruction> {

    @Override
    public final int compare(Instruction a, Instruction b) {
        // Returns a negative, zero or positive result, and instructions at equal offsets compare
        // as 0.
        return ComparisonsKt.compareValues(Distance.inMeters_impl(a.getRouteOffset_ZnsFY2o()),
                Distance.inMeters_impl(b.getRouteOffset_ZnsFY2o()));
    }
}
