/*
 * Checks a speed-to-consumption map and throws IllegalArgumentException through require at the
 * first rule broken. Each value must lie in a fixed range once converted with
 * getIn(baseUnitFactor), and the map must hold 1 to 25 entries. With two or more entries, the
 * speeds are sorted so that the two largest and the two smallest can be checked for shape. A
 * single entry passes once the first checks do.
 */
package com.obsatro.sdk.vehicle

import com.obsatro.quantity.Quantity
import com.obsatro.quantity.Speed
import com.obsatro.quantity.UnitBase

private const val MIN_MAP_SIZE = 1
private const val MAX_MAP_SIZE = 25
private const val MIN_CONSUMPTION_PER_100KM = 0.01
private const val MAX_CONSUMPTION_PER_100KM = 100000.0

internal fun <UnitType : UnitBase, QuantityType : Quantity<QuantityType, UnitType>>
    validateSpeedConsumptionMap(
    speedConsumption: Map<Speed, QuantityType>,
) {
    // Turns a quantity into the plain number that is compared against the limits; the extrapolated
    // value below goes through it too.
    val consumptionPer100km: (QuantityType) -> Double = { quantity ->
        quantity.getIn(quantity.baseUnitFactor).value
    }

    if (speedConsumption.isNotEmpty()) {
        speedConsumption.entries.forEach { entry ->
            val consumption = consumptionPer100km(entry.value)
            require(
                consumption in MIN_CONSUMPTION_PER_100KM..MAX_CONSUMPTION_PER_100KM,
            ) {
                "All consumption values must be between $MIN_CONSUMPTION_PER_100KM and " +
                    "$MAX_CONSUMPTION_PER_100KM (in l/100km or kWh/100km)."
            }
        }
    }
    // An empty map skips the loop above and fails here.
    require(speedConsumption.size in MIN_MAP_SIZE..MAX_MAP_SIZE) {
        "There must be between $MIN_MAP_SIZE and $MAX_MAP_SIZE speed/consumption pairs."
    }
    if (speedConsumption.size == 1) {
        // TODO: Perhaps compare consumption rate to zero too?
        return
    }
    // At least two keys remain at this point, so the indices below are in range and each !! lookup
    // uses a key taken from the map itself.
    val sortedSpeeds: List<Speed> = speedConsumption.keys.sorted()

    val largestSpeed: Speed = sortedSpeeds.last()
    val penultimateLargestSpeed: Speed = sortedSpeeds[sortedSpeeds.size - 2]
    require(
        speedConsumption[penultimateLargestSpeed]!! <= speedConsumption[largestSpeed]!!,
    ) {
        "The consumption specified for the largest speed must be greater than or equal to " +
            "that of the penultimate largest speed."
    }
    // Example: consumption 10 at speed 50 and 20 at speed 100 gives 10 + 10 × (−50/50) = 0, which
    // passes; 5 and 20 at the same speeds give 5 + 15 × (−1) = −10, which fails.
    val smallestSpeed: Speed = sortedSpeeds[0]
    val secondSmallestSpeed: Speed = sortedSpeeds[1]
    val smallestSpeedConsumption = speedConsumption[smallestSpeed]!!
    val secondSmallestSpeedConsumption = speedConsumption[secondSmallestSpeed]!!
    // Extrapolates the two smallest speeds' consumption linearly down to zero speed.
    require(
        consumptionPer100km(
            smallestSpeedConsumption + (secondSmallestSpeedConsumption - smallestSpeedConsumption).times(
                (Speed.ZERO - smallestSpeed) / (secondSmallestSpeed - smallestSpeed),
            ),
        ) >= 0.0,
    ) {
        "Consumption values specified for the two smallest speeds must not lead to " +
            "a negative consumption rate for any smaller speed."
    }
}
