// Stand-in for a missing part of the SDK: com.obsatro.sdk.vehicle.AdrTunnelRestrictionCode.
package com.obsatro.sdk.vehicle

/**
 * The ADR tunnel restriction code of a vehicle's load.
 */
@JvmInline
public value class AdrTunnelRestrictionCode private constructor(private val value: Int) {

    override fun toString(): String = NAMES.getOrElse(value) { "Invalid" }

    public companion object {
        private val NAMES = listOf("B", "C", "D", "E")

        public val B: AdrTunnelRestrictionCode = AdrTunnelRestrictionCode(0)
        public val C: AdrTunnelRestrictionCode = AdrTunnelRestrictionCode(1)
        public val D: AdrTunnelRestrictionCode = AdrTunnelRestrictionCode(2)
        public val E: AdrTunnelRestrictionCode = AdrTunnelRestrictionCode(3)
    }
}
