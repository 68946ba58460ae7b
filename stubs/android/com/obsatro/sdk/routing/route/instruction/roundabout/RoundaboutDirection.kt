// Stand-in for a missing part of the SDK: the general direction taken through a roundabout.
package com.obsatro.sdk.routing.route.instruction.roundabout

/**
 * General direction taken through a roundabout.
 */
@JvmInline
public value class RoundaboutDirection private constructor(private val value: Int) {
    public companion object {
        public val cross: RoundaboutDirection = RoundaboutDirection(0)
        public val right: RoundaboutDirection = RoundaboutDirection(1)
        public val left: RoundaboutDirection = RoundaboutDirection(2)
        public val back: RoundaboutDirection = RoundaboutDirection(3)
    }
}
