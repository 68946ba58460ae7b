// Stand-in for a missing part of the SDK: com.obsatro.sdk.vehicle.CurrentType.
package com.obsatro.sdk.vehicle

/**
 * The kind of current a charging connector delivers.
 */
@JvmInline
public value class CurrentType private constructor(private val value: Int) {

    override fun toString(): String = NAMES.getOrElse(value) { "Invalid" }

    public companion object {
        private val NAMES = listOf("AcSinglePhase", "AcThreePhase", "Dc")

        public val AcSinglePhase: CurrentType = CurrentType(0)
        public val AcThreePhase: CurrentType = CurrentType(1)
        public val Dc: CurrentType = CurrentType(2)
    }
}
