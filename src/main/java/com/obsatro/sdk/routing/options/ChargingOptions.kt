package com.obsatro.sdk.routing.options

import com.obsatro.quantity.Energy
import com.obsatro.sdk.routing.common.ExperimentalHomeAsChargingDestinationApi
import com.obsatro.sdk.vehicle.ExperimentalChargingParkApi
import java.util.UUID

/**
 * This class encapsulates the parameters for calculation of routes that adjusts to charging stops along a route,
 * allowing to plan the optimal routes by considering the visits to charging stations.
 *
 * @property minChargeAtDestination Minimum battery charge desired at the destination.
 * @property minChargeAtChargingStops Minimum charge desired for charging stops.
 * @property avoidChargingParks List of excluded charging parks from route planning. Can be empty.
 * @property chargingStopsStrategy Charging stops strategy.
 * @property preference Set of preferences for the charging optimization of the route.
 * @property criticalMinChargeAtDestination Minimum battery charge desired at the destination.
 */
class ChargingOptions(
    val minChargeAtDestination: Energy,
    val minChargeAtChargingStops: Energy,
    val avoidChargingParks: List<UUID> = emptyList(),
    val chargingStopsStrategy: ChargingStopsStrategy = ChargingStopsStrategy.AutomaticFastest
) {
    /**
     * This starts as a default ChargingOptionsPreference, so preference is never null. Only the
     * experimental constructors replace it.
     */
    private var _preference: ChargingOptionsPreference = ChargingOptionsPreference()

    /**
     * This has a getter only, so the preference is fixed once construction ends.
     */
    @ExperimentalChargingParkApi
    val preference: ChargingOptionsPreference
        get() = _preference

    /**
     * This stays null unless the constructor that takes criticalMinChargeAtDestination sets it.
     */
    @ExperimentalHomeAsChargingDestinationApi
    private var _criticalMinChargeAtDestination: Energy? = null

    @ExperimentalHomeAsChargingDestinationApi
    val criticalMinChargeAtDestination: Energy?
        get() = _criticalMinChargeAtDestination

    /**
     * The primary constructor runs first, including the property initializers above. The
     * assignment below therefore overrides the default preference.
     */
    @ExperimentalChargingParkApi
    constructor(
        minChargeAtDestination: Energy,
        minChargeAtChargingStops: Energy,
        avoidChargingParks: List<UUID>,
        chargingStopsStrategy: ChargingStopsStrategy,
        preference: ChargingOptionsPreference
    ) : this(minChargeAtDestination, minChargeAtChargingStops, avoidChargingParks, chargingStopsStrategy) {
        _preference = preference
    }

    /**
     * This chains through the preference constructor, so both values are set. A call with exactly
     * five arguments resolves to the constructor above, because Kotlin prefers the overload that
     * needs no defaults. Passing null here gives the same state.
     */
    @ExperimentalHomeAsChargingDestinationApi
    @ExperimentalChargingParkApi
    constructor(
        minChargeAtDestination: Energy,
        minChargeAtChargingStops: Energy,
        avoidChargingParks: List<UUID>,
        chargingStopsStrategy: ChargingStopsStrategy,
        preference: ChargingOptionsPreference,
        criticalMinChargeAtDestination: Energy? = null
    ) : this(minChargeAtDestination, minChargeAtChargingStops, avoidChargingParks, chargingStopsStrategy, preference) {
        _criticalMinChargeAtDestination = criticalMinChargeAtDestination
    }

    /**
     * Equality compares the four primary-constructor values, the preference and the critical
     * minimum charge at destination, the same set used by hashCode.
     */
    @OptIn(ExperimentalHomeAsChargingDestinationApi::class)
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ChargingOptions

        if (minChargeAtDestination != other.minChargeAtDestination) return false
        if (minChargeAtChargingStops != other.minChargeAtChargingStops) return false
        if (avoidChargingParks != other.avoidChargingParks) return false
        if (chargingStopsStrategy != other.chargingStopsStrategy) return false
        if (_preference != other._preference) return false
        if (_criticalMinChargeAtDestination != other._criticalMinChargeAtDestination) return false

        return true
    }

    /**
     * This hashes the same values that equals compares, so equal instances get equal hashes.
     * Each step folds in with the usual factor of 31.
     */
    @OptIn(ExperimentalHomeAsChargingDestinationApi::class)
    override fun hashCode(): Int {
        var result = minChargeAtDestination.hashCode()
        result = 31 * result + minChargeAtChargingStops.hashCode()
        result = 31 * result + avoidChargingParks.hashCode()
        result = 31 * result + chargingStopsStrategy.hashCode()
        result = 31 * result + _preference.hashCode()
        result = 31 * result + (_criticalMinChargeAtDestination?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ChargingOptions(minChargeAtDestination=$minChargeAtDestination, " +
                "minChargeAtChargingStops=$minChargeAtChargingStops, " +
                "avoidChargingParks=$avoidChargingParks, " +
                "chargingStopsStrategy=$chargingStopsStrategy)"
    }
}
