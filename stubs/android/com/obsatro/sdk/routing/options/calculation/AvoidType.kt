// Stand-in for a missing part of the SDK: a kind of road that route planning can avoid.
package com.obsatro.sdk.routing.options.calculation

/**
 * A kind of road to avoid.
 */
@JvmInline
public value class AvoidType private constructor(internal val value: Int) {
    public companion object {
        public val TollRoads: AvoidType = AvoidType(0)
        public val Motorways: AvoidType = AvoidType(1)
        public val Ferries: AvoidType = AvoidType(2)
        public val UnpavedRoads: AvoidType = AvoidType(3)
        public val CarpoolLanes: AvoidType = AvoidType(4)
        public val AlreadyUsedRoads: AvoidType = AvoidType(5)
        public val BorderCrossings: AvoidType = AvoidType(6)
        public val Tunnels: AvoidType = AvoidType(7)
        public val CarTrains: AvoidType = AvoidType(8)
        public val LowEmissionZones: AvoidType = AvoidType(9)
    }
}
