// Stand-in for a missing part of the SDK: the kind of a road named in an instruction.
package com.obsatro.sdk.routing.route.instruction

/**
 * Kind of road.
 */
@JvmInline
public value class RoadType private constructor(private val value: Int) {
    override fun toString(): String = when (this) {
        Motorway -> "Motorway"
        ControlledAccess -> "ControlledAccess"
        else -> "Urban"
    }

    public companion object {
        public val Motorway: RoadType = RoadType(0)
        public val ControlledAccess: RoadType = RoadType(1)
        public val Urban: RoadType = RoadType(2)
    }
}
