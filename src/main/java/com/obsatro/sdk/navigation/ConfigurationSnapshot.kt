/*
 * Captures the settings of a navigation session as an immutable value: the unit system is derived
 * from unitSystemType once, at construction, and equals, hashCode and toString all work from the
 * same three fields. As a result, snapshots that differ only in replanning or proposal modes
 * compare equal and hash alike.
 */
package com.obsatro.sdk.navigation

import com.obsatro.sdk.common.measures.UnitSystem
import com.obsatro.sdk.navigation.datastoreselection.DataSourceSelection
import com.obsatro.sdk.navigation.replanning.BetterProposalAcceptanceMode
import com.obsatro.sdk.navigation.replanning.DeviationReplanningMode
import java.util.Locale

/**
 * Represents a snapshot of configuration parameters used for an ongoing navigation session.
 */
public class ConfigurationSnapshot internal constructor(
    public val unitSystemType: UnitSystemType = UnitSystemType.default,
    public val language: Locale = Locale.ENGLISH,
    @property:ExperimentalConfigurationSnapshotApi
    public val betterProposalAcceptanceMode: BetterProposalAcceptanceMode = BetterProposalAcceptanceMode.Automatic,
    public val deviationReplanningMode: DeviationReplanningMode = DeviationReplanningMode.Automatic,
    public val dataSourceSelection: DataSourceSelection? = null,
) {

    /**
     * Equality compares this derived value rather than unitSystemType itself.
     */
    public val unitSystem: UnitSystem = unitSystemType.unitSystem

    // Only the unit system, language and data source selection take part in equality.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ConfigurationSnapshot

        if (unitSystem != other.unitSystem) return false
        if (language != other.language) return false
        if (dataSourceSelection != other.dataSourceSelection) return false

        return true
    }

    /**
     * Folds the same fields as equals with the usual multiply-by-31 scheme, so equal snapshots
     * hash equally; a null dataSourceSelection adds 0.
     */
    override fun hashCode(): Int {
        var result = unitSystem.hashCode()
        result = 31 * result + language.hashCode()
        result = 31 * result + (dataSourceSelection?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "ConfigurationSnapshot(unitSystem=$unitSystem, language=$language, dataSourceSelection=$dataSourceSelection)"
}
