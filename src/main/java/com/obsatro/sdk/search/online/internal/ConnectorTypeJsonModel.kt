/*
 * Holds one connector type name from the service's JSON. The companion constants are the names the
 * service uses, but the constructor checks nothing, so any other string decodes too.
 */
package com.obsatro.sdk.search.online.internal

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

/**
 * Because it is an inline value class, it is serialized as a bare JSON string rather than as an
 * object with a connectorType key.
 */
@Serializable
@JvmInline
internal value class ConnectorTypeJsonModel(val connectorType: String) {
    /** The service's names of the connector types. */
    companion object {
        const val StandardHouseholdCountrySpecific = "StandardHouseholdCountrySpecific"
        const val IEC62196Type1 = "IEC62196Type1"
        const val IEC62196Type1CCS = "IEC62196Type1CCS"
        const val IEC62196Type2CableAttached = "IEC62196Type2CableAttached"
        const val IEC62196Type2Outlet = "IEC62196Type2Outlet"
        const val IEC62196Type2CCS = "IEC62196Type2CCS"
        const val IEC62196Type3 = "IEC62196Type3"
        const val Chademo = "Chademo"
        const val GBT20234Part2 = "GBT20234Part2"
        const val GBT20234Part3 = "GBT20234Part3"
        const val IEC60309AC3PhaseRed = "IEC60309AC3PhaseRed"
        const val IEC60309AC1PhaseBlue = "IEC60309AC1PhaseBlue"
        const val IEC60309DCWhite = "IEC60309DCWhite"
        const val Tesla = "Tesla"
    }
}
