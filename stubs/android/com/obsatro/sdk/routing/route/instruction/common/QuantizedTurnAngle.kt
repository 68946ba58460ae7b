// Stand-in for a missing part of the SDK: a turn angle rounded to one of eight directions.
package com.obsatro.sdk.routing.route.instruction.common

/**
 * A turn angle rounded to one of eight directions.
 */
@JvmInline
public value class QuantizedTurnAngle private constructor(private val value: Int) {
    public companion object {
        public val goStraight: QuantizedTurnAngle = QuantizedTurnAngle(0)
        public val slightRight: QuantizedTurnAngle = QuantizedTurnAngle(1)
        public val right: QuantizedTurnAngle = QuantizedTurnAngle(2)
        public val sharpRight: QuantizedTurnAngle = QuantizedTurnAngle(3)
        public val back: QuantizedTurnAngle = QuantizedTurnAngle(4)
        public val sharpLeft: QuantizedTurnAngle = QuantizedTurnAngle(5)
        public val left: QuantizedTurnAngle = QuantizedTurnAngle(6)
        public val slightLeft: QuantizedTurnAngle = QuantizedTurnAngle(7)
    }
}
