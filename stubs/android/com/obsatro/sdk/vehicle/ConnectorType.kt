// Stand-in for a missing part of the SDK: com.obsatro.sdk.vehicle.ConnectorType.
package com.obsatro.sdk.vehicle

/**
 * A kind of charging connector (plug).
 */
@JvmInline
public value class ConnectorType private constructor(private val value: Int) {

    override fun toString(): String = NAMES.getOrElse(value) { "Invalid" }

    public companion object {
        private val NAMES = listOf("StandardHouseholdCountrySpecific", "Iec62196Type1", "Iec62196Type1Ccs", "Iec62196Type2CableAttached", "Iec62196Type2Outlet", "Iec62196Type2Ccs", "Iec62196Type3", "Chademo", "Gbt20234Part2", "Gbt20234Part3", "Iec60309Ac3PhaseRed", "Iec60309Ac1PhaseBlue", "Iec60309DcWhite", "Tesla")

        public val StandardHouseholdCountrySpecific: ConnectorType = ConnectorType(0)
        public val Iec62196Type1: ConnectorType = ConnectorType(1)
        public val Iec62196Type1Ccs: ConnectorType = ConnectorType(2)
        public val Iec62196Type2CableAttached: ConnectorType = ConnectorType(3)
        public val Iec62196Type2Outlet: ConnectorType = ConnectorType(4)
        public val Iec62196Type2Ccs: ConnectorType = ConnectorType(5)
        public val Iec62196Type3: ConnectorType = ConnectorType(6)
        public val Chademo: ConnectorType = ConnectorType(7)
        public val Gbt20234Part2: ConnectorType = ConnectorType(8)
        public val Gbt20234Part3: ConnectorType = ConnectorType(9)
        public val Iec60309Ac3PhaseRed: ConnectorType = ConnectorType(10)
        public val Iec60309Ac1PhaseBlue: ConnectorType = ConnectorType(11)
        public val Iec60309DcWhite: ConnectorType = ConnectorType(12)
        public val Tesla: ConnectorType = ConnectorType(13)
    }
}
