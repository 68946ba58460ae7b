// Stand-in for a missing part of the SDK: com.obsatro.sdk.location.road.SpeedLimit.
package com.obsatro.sdk.location.road

import com.obsatro.quantity.Speed

/**
 * The speed limit of a road: a limited one with its [speed], or unlimited, or unknown (no speed).
 */
public class SpeedLimit private constructor(public val type: Type, public val speed: Speed?) {

    /** The kind of a speed limit. */
    @JvmInline
    public value class Type private constructor(private val value: Int) {
        override fun toString(): String = when (this) {
            limited -> "Limited"
            unlimited -> "Unlimited"
            unknown -> "Unknown"
            else -> "Invalid"
        }

        public companion object {
            public val limited: Type = Type(0)
            public val unlimited: Type = Type(1)
            public val unknown: Type = Type(2)
        }
    }

    override fun equals(other: Any?): Boolean = other is SpeedLimit && type == other.type && speed == other.speed

    override fun hashCode(): Int = 31 * type.hashCode() + speed.hashCode()

    override fun toString(): String = "SpeedLimit(type=$type, speed=$speed)"

    public companion object {
        public fun limited(speed: Speed): SpeedLimit = SpeedLimit(Type.limited, speed)

        public fun unlimited(): SpeedLimit = SpeedLimit(Type.unlimited, null)

        public fun unknown(): SpeedLimit = SpeedLimit(Type.unknown, null)
    }
}
