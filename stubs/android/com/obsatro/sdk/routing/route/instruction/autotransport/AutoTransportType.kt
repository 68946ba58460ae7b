// Stand-in for a missing part of the SDK: the kind of transport that carries the vehicle.
package com.obsatro.sdk.routing.route.instruction.autotransport

/**
 * Transport that carries the vehicle.
 */
@JvmInline
public value class AutoTransportType private constructor(private val value: Int) {
    public companion object {
        public val ShipOrHovercraft: AutoTransportType = AutoTransportType(0)
        public val CarTrain: AutoTransportType = AutoTransportType(1)
    }
}
