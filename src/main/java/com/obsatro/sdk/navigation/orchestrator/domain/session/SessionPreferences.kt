/*
 * Mutable guidance preferences for a session, whose unit system can follow the current location's
 * country.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.session

import com.obsatro.sdk.common.measures.UnitSystem
import com.obsatro.sdk.navigation.UnitSystemType
import com.obsatro.sdk.navigation.replanning.BetterProposalAcceptanceMode
import com.obsatro.sdk.navigation.replanning.DeviationReplanningMode
import com.obsatro.sdk.navigation.datastoreselection.DataSourceSelection
import java.util.Locale

internal class SessionPreferences @OptIn(ExperimentalStdlibApi::class) @JvmExposeBoxed constructor(
    var preferredLanguage: Locale,
    var unitSystemType: UnitSystemType,
    val location: LocationState,
    var betterProposalAcceptanceMode: BetterProposalAcceptanceMode,
    var deviationReplanningMode: DeviationReplanningMode,
) {
    var dataSourceSelection: DataSourceSelection? = null

    /**
     * A Fixed setting is returned as is. Otherwise the ISO3 country code picks the system, wrapped
     * in Dynamic: GBR gives UK, USA or PRI gives US, and any other gives Metric, so in PRI the
     * result is Dynamic(US). With no country code, the stored setting is returned.
     */
    fun resolveUnitSystem(): UnitSystemType =
        if (unitSystemType !is UnitSystemType.Fixed) {
            location.locationContext?.address?.countryCodeIso3?.let {
                UnitSystemType.Dynamic(
                    when (it) {
                        "GBR" -> UnitSystem.UK
                        "USA", "PRI" -> UnitSystem.US
                        else -> UnitSystem.Metric
                    },
                )
            } ?: unitSystemType
        } else {
            unitSystemType
        }
}
