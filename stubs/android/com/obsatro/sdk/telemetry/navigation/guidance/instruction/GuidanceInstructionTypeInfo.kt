// Stand-in for a missing part of the SDK: the kind of guidance instruction reported in telemetry.
package com.obsatro.sdk.telemetry.navigation.guidance.instruction

/**
 * The kind of a guidance instruction, one constant per instruction type.
 */
@JvmInline
public value class GuidanceInstructionTypeInfo private constructor(private val value: Int) {
    public companion object {
        public val ArrivalInstruction: GuidanceInstructionTypeInfo = GuidanceInstructionTypeInfo(0)
        public val BorderCrossingInstruction: GuidanceInstructionTypeInfo = GuidanceInstructionTypeInfo(1)
        public val DepartureInstruction: GuidanceInstructionTypeInfo = GuidanceInstructionTypeInfo(2)
        public val EnterAutoTransportInstruction: GuidanceInstructionTypeInfo = GuidanceInstructionTypeInfo(3)
        public val EnterCarpoolLaneInstruction: GuidanceInstructionTypeInfo = GuidanceInstructionTypeInfo(4)
        public val ExitAutoTransportInstruction: GuidanceInstructionTypeInfo = GuidanceInstructionTypeInfo(5)
        public val ExitCarpoolLaneInstruction: GuidanceInstructionTypeInfo = GuidanceInstructionTypeInfo(6)
        public val ExitHighwayInstruction: GuidanceInstructionTypeInfo = GuidanceInstructionTypeInfo(7)
        public val ExitRoundaboutInstruction: GuidanceInstructionTypeInfo = GuidanceInstructionTypeInfo(8)
        public val ForkInstruction: GuidanceInstructionTypeInfo = GuidanceInstructionTypeInfo(9)
        public val MandatoryTurnInstruction: GuidanceInstructionTypeInfo = GuidanceInstructionTypeInfo(10)
        public val MergeInstruction: GuidanceInstructionTypeInfo = GuidanceInstructionTypeInfo(11)
        public val RoundaboutInstruction: GuidanceInstructionTypeInfo = GuidanceInstructionTypeInfo(12)
        public val SwitchHighwayInstruction: GuidanceInstructionTypeInfo = GuidanceInstructionTypeInfo(13)
        public val TollgateInstruction: GuidanceInstructionTypeInfo = GuidanceInstructionTypeInfo(14)
        public val TurnAroundWhenPossibleInstruction: GuidanceInstructionTypeInfo = GuidanceInstructionTypeInfo(15)
        public val TurnInstruction: GuidanceInstructionTypeInfo = GuidanceInstructionTypeInfo(16)
        public val WaypointInstruction: GuidanceInstructionTypeInfo = GuidanceInstructionTypeInfo(17)
    }
}
