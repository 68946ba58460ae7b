package com.obsatro.sdk.telemetry.navigation.guidance.instruction

import com.obsatro.sdk.location.RoadShield
import com.obsatro.sdk.routing.route.instruction.RoadType

/** Value object representing basic road information, such as: name, numbers and shields. */
data class RoadInfo(
    val name: String,
    val numbers: List<String>,
    val shields: List<RoadShield>,
    val types: Set<RoadType> = emptySet(),
) {

    /**
     * Construction throws IllegalArgumentException when name, numbers, shields and types are all
     * empty. Because types defaults to empty, one of the others must be non-empty.
     */
    init {
        require(name.isNotEmpty() || numbers.isNotEmpty() || shields.isNotEmpty() || types.isNotEmpty()) {
            "At least one of name, numbers, shields or types should be provided."
        }
    }
}
