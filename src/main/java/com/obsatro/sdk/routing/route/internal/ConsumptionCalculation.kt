/*
 * Works out energy or fuel figures along a planned route from its route points, stops, legs and
 * vehicle. The two remaining-budget functions and the travel-time function binary-search the route
 * points by offset and interpolate linearly between neighbours, so the points must be sorted by
 * ascending offset. The aux-power variant builds on the travel-time and plain remaining-budget
 * results, and the leg-consumption function subtracts a remaining budget from a starting budget.
 * Every function reports problems as a failed Result carrying a RouteDataFailure rather than
 * throwing.
 */
package com.obsatro.sdk.routing.route.internal

import com.obsatro.quantity.Distance
import com.obsatro.quantity.Energy
import com.obsatro.quantity.FuelPerTime
import com.obsatro.quantity.Power
import com.obsatro.quantity.Volume
import com.obsatro.sdk.routing.RouteDataFailure
import com.obsatro.sdk.routing.route.AuxiliaryPower
import com.obsatro.sdk.routing.route.Consumption
import com.obsatro.sdk.routing.route.Route
import com.obsatro.sdk.routing.route.Summary
import com.obsatro.sdk.routing.route.minus
import com.obsatro.sdk.routing.route.plus
import com.obsatro.sdk.routing.route.times
import com.obsatro.sdk.vehicle.Motorized
import kotlin.comparisons.compareValues
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Consumption caused by this auxiliary power over the given [duration].
 */
internal operator fun AuxiliaryPower.times(duration: Duration): Consumption = when (this) {
    is AuxiliaryPower.Fuel -> Consumption.Fuel(
        Volume.liters(amount.inLitersPerHour() * duration.toDouble(DurationUnit.HOURS)),
    )

    is AuxiliaryPower.Electric -> Consumption.Energy(
        Energy.wattHours(amount.inWatts() * duration.toDouble(DurationUnit.HOURS)),
    )

    else -> throw IllegalArgumentException("Unknown AuxPower type")
}

/**
 * Departure time as a duration since the epoch.
 */
internal fun Summary.departureTime(): Duration =
    departureTimeWithZone.timeInMillis.toDuration(DurationUnit.MILLISECONDS)

/**
 * Returns how much was consumed between the start of the current leg and the given offset,
 * optionally with a different auxiliary power draw applied.
 */
internal fun Route.internalConsumptionInLegUpTo(
    routeOffset: Distance,
    withAuxPower: AuxiliaryPower? = null,
): Result<Consumption> {
    // Gives -1 when no stop lies at or before the offset, so getOrNull below yields null.
    val routeStopIndex = routeStops.indexOfLast { it.routeOffset <= routeOffset }

    val routeStop = routeStops.getOrNull(routeStopIndex)

    // The starting budget is, in order of preference, the stop's charge target, its arrival
    // energy, the previous leg's remaining budget, and finally the vehicle's own charge or fuel.
    val consumptionBeforeOffset = if (routeStop?.chargingInformation != null) {
        Consumption.Energy(routeStop.chargingInformation.targetCharge)
    } else if (routeStop?.arrivalEnergy != null) {
        Consumption.Energy(routeStop.arrivalEnergy)
    } else if (routeStop != null && routeStopIndex > 0) {
        // Leg i - 1 is the leg that ends at stop i.
        val previousLeg = legs[routeStopIndex - 1]
        previousLeg.summary.remainingBudget
    } else {
        // Reached when no stop precedes the offset, or the first stop has neither charging nor
        // arrival data.
        val motorizedVehicle = plannedWith?.vehicle as? Motorized
        when {
            motorizedVehicle?.electricEngine?.chargeLevel != null -> {
                Consumption.Energy(motorizedVehicle.electricEngine!!.chargeLevel!!.currentCharge)
            }

            motorizedVehicle?.combustionEngine?.currentFuel != null -> {
                Consumption.Fuel(motorizedVehicle.combustionEngine!!.currentFuel!!)
            }

            else -> null
        }
    } ?: return Result.failure(RouteDataFailure.NoConsumption())

    // A failure here is returned as is instead of being thrown by getOrThrow.
    val remainingBudget = if (withAuxPower != null) {
        this.remainingBudgetAt(routeOffset, withAuxPower)
    } else {
        this.remainingBudgetAt(routeOffset)
    }.onFailure { failure ->
        return Result.failure(failure)
    }.getOrThrow()

    // For example, a leg starting with 50 kWh and having 38 kWh left at the offset gives 12 kWh
    // consumed.
    return Result.success(consumptionBeforeOffset - remainingBudget)
}

/**
 * Returns the travel time to an offset by taking the nearest route points and interpolating
 * between them.
 */
internal fun Route.internalTravelTimeUpTo(routeOffset: Distance): Result<Duration> {
    if (routeOffset > summary.length || routeOffset < Distance.ZERO) {
        return Result.failure(RouteDataFailure.OutOfBounds("Cannot calculate travel time to offset $routeOffset for route with length ${summary.length}"))
    }

    if (routePoints.isEmpty()) {
        return Result.failure(RouteDataFailure.NoRoutePoints())
    }

    // binarySearch expects routePoints sorted by routeOffset.
    val pointIndex = routePoints.binarySearch {
        compareValues(it.routeOffset, routeOffset)
    }

    if (pointIndex >= 0) {
        return Result.success(routePoints[pointIndex].travelTime)
    }

    // Without an exact match, binary search returns the inverted insertion point,
    // i.e. the index of the first point past the offset.

    val exactMatchInsertionIndex = -pointIndex
    // Kotlin returns -(insertion point) - 1, so this value equals the insertion point itself,
    // which is the index of the next bound, not the previous one.
    val prevBoundIndex = exactMatchInsertionIndex - 1

    // Zero means the offset lies before the first point, so no earlier point exists to interpolate
    // from.
    if (prevBoundIndex == 0) {
        return Result.success(routePoints.first().travelTime)
    }
    // Reaching the list size means the offset lies past the last point.
    if (prevBoundIndex >= routePoints.size) {
        return Result.success(routePoints.last().travelTime)
    }

    val prevBound = routePoints[prevBoundIndex - 1]
    val nextBound = routePoints[prevBoundIndex]

    // For points at 0 m (0 s) and 100 m (60 s), an offset of 25 m gives the ratio 0.25 and a time
    // of 15 s.
    val interpolationCoefficient =
        (routeOffset - prevBound.routeOffset) /
            (nextBound.routeOffset - prevBound.routeOffset)

    return Result.success(
        prevBound.travelTime +
            (nextBound.travelTime - prevBound.travelTime) *
            interpolationCoefficient,
    )
}

/**
 * Interpolates the remaining energy or fuel at an offset from the remaining budgets stored on the
 * route points.
 */
internal fun Route.internalRemainingBudgetAt(routeOffset: Distance): Result<Consumption> {
    if (routeOffset > summary.length || routeOffset < Distance.ZERO) {
        return Result.failure(RouteDataFailure.OutOfBounds("Cannot calculate remaining budget at offset $routeOffset for route with length ${summary.length}"))
    }

    if (routePoints.isEmpty()) {
        return Result.failure(RouteDataFailure.NoRoutePoints())
    }

    // Only the first point is checked, and the !! calls below rely on every other point carrying a
    // budget as well.
    if (routePoints.first().remainingBudget == null) {
        return Result.failure(RouteDataFailure.NoConsumption())
    }

    val pointIndex = routePoints.binarySearch {
        compareValues(it.routeOffset, routeOffset)
    }

    if (pointIndex >= 0) {
        return Result.success(routePoints[pointIndex].remainingBudget!!)
    }

    // Without an exact match, binary search returns the inverted insertion point,
    // i.e. the index of the first point past the offset.

    val exactMatchInsertionIndex = -pointIndex
    val prevBoundIndex = exactMatchInsertionIndex - 1

    if (prevBoundIndex == 0) {
        return Result.success(routePoints.first().remainingBudget!!)
    }
    if (prevBoundIndex >= routePoints.size) {
        return Result.success(routePoints.last().remainingBudget!!)
    }

    val prevBound = routePoints[prevBoundIndex - 1]
    val nextBound = routePoints[prevBoundIndex]

    // When the previous point lies at a charging waypoint, interpolation starts from that stop's
    // target charge instead of the point's own budget.
    val routeStop = waypoints.find {
        it.routeOffset == prevBound.routeOffset && it.chargingInformation != null
    }

    val legStart = if (routeStop != null) {
        Consumption.Energy(routeStop.chargingInformation!!.targetCharge)
    } else {
        prevBound.remainingBudget!!
    }
    val legEnd = nextBound.remainingBudget!!

    // Any exception thrown by the arithmetic is turned into an InvalidData failure instead of
    // propagating.
    return try {
        val interpolationCoefficient =
            (routeOffset - prevBound.routeOffset) / (nextBound.routeOffset - prevBound.routeOffset)

        Result.success(
            (legStart + ((legEnd - legStart) * interpolationCoefficient)),
        )
    } catch (e: Throwable) {
        Result.failure(RouteDataFailure.InvalidData("Cannot calculate remaining budget, differing consumption types found"))
    }
}

/**
 * Returns the remaining budget at an offset after swapping the vehicle engine's auxiliary draw for
 * the given one, over the time since the last charging stop.
 */
internal fun Route.internalRemainingBudgetAt(
    routeOffset: Distance,
    withAuxPower: AuxiliaryPower,
): Result<Consumption> {
    if (routeOffset > summary.length || routeOffset < Distance.ZERO) {
        return Result.failure(RouteDataFailure.OutOfBounds("Cannot calculate remaining budget at offset $routeOffset for route with length ${summary.length}"))
    }
    // No time has passed at the start, so the first point's budget is returned without any aux
    // adjustment.
    if (routeOffset == Distance.ZERO) {
        return routePoints.firstOrNull()?.remainingBudget?.let { Result.success(it) }
            ?: Result.failure(RouteDataFailure.NoConsumption())
    }

    val travelTime: Duration = travelTimeUpTo(routeOffset).onFailure { failure ->
        return Result.failure(failure)
    }.getOrThrow()

    // Only charging stops strictly before the offset restart the aux time window.
    val prevStopIndex = routeStops.indexOfLast {
        it.chargingInformation != null &&
            it.routeOffset < routeOffset
    }
    // Leg i departs from stop i, and the first leg is used when there is no earlier charging stop.
    val prevStopLeg = if (prevStopIndex == -1) {
        legs.first()
    } else {
        legs[prevStopIndex]
    }
    // For a route departing at 0 h, a leg departing at 2 h, and a travel time of 3 h, this gives 1
    // h.
    val timeSincePrevStop = travelTime - (prevStopLeg.summary.departureTime() - this.summary.departureTime())

    val remainingBudget = remainingBudgetAt(routeOffset).onFailure { failure ->
        return Result.failure(failure)
    }.getOrThrow()

    // Prefers the electric engine's aux power, then the combustion engine's, and otherwise uses a
    // zero draw of the same kind as withAuxPower.
    val engineAuxPower: AuxiliaryPower =
        ((plannedWith?.vehicle as? Motorized)?.electricEngine?.consumption?.auxiliaryPower?.let {
            AuxiliaryPower.Electric(it)
        })
            ?: (plannedWith?.vehicle as? Motorized)?.combustionEngine?.consumption?.auxiliaryPower?.let {
                AuxiliaryPower.Fuel(it)
            }
            ?: if (withAuxPower is AuxiliaryPower.Electric) {
                AuxiliaryPower.Electric(Power.ZERO)
            } else {
                AuxiliaryPower.Fuel(FuelPerTime.ZERO)
            }

    return try {
        val engineAuxPowerConsumption = engineAuxPower * timeSincePrevStop
        val specifiedConsumption = withAuxPower * timeSincePrevStop

        // With a 40 kWh budget, a 1 kW engine draw, a requested 3 kW draw and 2 h, the result is
        // 40 + 2 - 6 = 36 kWh.
        Result.success((remainingBudget + engineAuxPowerConsumption) - specifiedConsumption)
    } catch (e: IllegalArgumentException) {
        // The times operator above throws IllegalArgumentException for an AuxiliaryPower subtype
        // it does not handle.
        return Result.failure(RouteDataFailure.WrongArgumentType("Wrong aux power type"))
    }
}
