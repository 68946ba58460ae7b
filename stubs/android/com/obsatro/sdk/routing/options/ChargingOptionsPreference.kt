// Stand-in for a missing part of the SDK: charging operators and providers an electric route prefers or avoids.
package com.obsatro.sdk.routing.options

import com.obsatro.sdk.location.poi.ev.ChargePointOperator
import com.obsatro.sdk.location.poi.ev.EMobilityServiceProvider

/**
 * Preferences for choosing charging stops.
 *
 * @property preferChargePointOperators Operators whose charging parks are preferred.
 * @property avoidChargePointOperators Operators whose charging parks are avoided.
 * @property preferMobilityServiceProviders Mobility service providers whose contracts are preferred.
 * @property preferPlugAndChargeProviders Providers whose plug and charge contracts are preferred.
 */
public data class ChargingOptionsPreference(
    public val preferChargePointOperators: List<ChargePointOperator> = emptyList(),
    public val avoidChargePointOperators: List<ChargePointOperator> = emptyList(),
    public val preferMobilityServiceProviders: List<EMobilityServiceProvider> = emptyList(),
    public val preferPlugAndChargeProviders: List<EMobilityServiceProvider> = emptyList(),
)
