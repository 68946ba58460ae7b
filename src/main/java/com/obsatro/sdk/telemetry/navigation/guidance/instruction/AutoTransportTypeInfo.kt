package com.obsatro.sdk.telemetry.navigation.guidance.instruction

/**
 * Value class representing the kind of transport that carries the vehicle.
 */
@JvmInline
public value class AutoTransportTypeInfo private constructor(private val type: Int) {
    /**
     * The constructor is private, so these two constants are the only instances.
     */
    public companion object {
        public val ShipOrHovercraft: AutoTransportTypeInfo = AutoTransportTypeInfo(0)
        public val CarTrain: AutoTransportTypeInfo = AutoTransportTypeInfo(1)
    }
}
