/*
 * Wraps an Int in a value class with a private constructor, so the companion's three instances are
 * the only ones created here.
 */
package com.obsatro.sdk.routing.options.calculation

@JvmInline
public value class ReconstructionMode private constructor(private val type: Int) {

    /**
     * Matches on the wrapped Int, so values other than 0, 1 and 2 print as Invalid.
     */
    override fun toString(): String = when (this) {
        Track -> "Track"
        Route -> "Route"
        Update -> "Update"
        else -> "Invalid"
    }

    public companion object {

        public val Track: ReconstructionMode = ReconstructionMode(0)
        public val Route: ReconstructionMode = ReconstructionMode(1)
        public val Update: ReconstructionMode = ReconstructionMode(2)
    }
}
