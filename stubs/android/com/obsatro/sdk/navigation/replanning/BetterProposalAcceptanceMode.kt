// Stand-in for a missing part of the SDK: how better route proposals are taken.
package com.obsatro.sdk.navigation.replanning

/**
 * Whether a better route is switched to automatically or only when the driver takes it.
 */
@JvmInline
public value class BetterProposalAcceptanceMode private constructor(private val value: Int) {
    override fun toString(): String = if (value == 0) "Automatic" else "Manual"

    public companion object {
        public val Automatic: BetterProposalAcceptanceMode = BetterProposalAcceptanceMode(0)
        public val Manual: BetterProposalAcceptanceMode = BetterProposalAcceptanceMode(1)
    }
}
