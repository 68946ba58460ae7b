// Stand-in for a missing part of the SDK: the direction of a turn.
package com.obsatro.sdk.routing.route.instruction.common

/**
 * Direction of a turn.
 */
@JvmInline
public value class TurnDirection private constructor(private val value: Int) {
    public companion object {
        public val turnLeft: TurnDirection = TurnDirection(0)
        public val turnRight: TurnDirection = TurnDirection(1)
        public val goStraight: TurnDirection = TurnDirection(2)
        public val turnAround: TurnDirection = TurnDirection(3)
        public val sharpLeft: TurnDirection = TurnDirection(4)
        public val sharpRight: TurnDirection = TurnDirection(5)
    }
}
