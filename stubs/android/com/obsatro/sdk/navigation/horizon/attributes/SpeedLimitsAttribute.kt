// Stand-in for a missing part of the SDK: the speed limit along a stretch of a horizon path.
package com.obsatro.sdk.navigation.horizon.attributes

import com.obsatro.quantity.Speed

/**
 * The speed limit of the kind [type], with its [speed] where it has one.
 */
data class SpeedLimitsAttribute(val speed: Speed?, val type: Type) : Attribute {
    /** The kinds of speed limits. */
    @JvmInline
    value class Type private constructor(private val value: Int) {
        companion object {
            val explicitSpeedLimit = Type(0)
            val implicitSpeedLimit = Type(1)
            val variableSpeedLimit = Type(2)
            val noSpeedLimit = Type(3)
            val unavailableSpeedLimit = Type(4)
        }
    }
}
