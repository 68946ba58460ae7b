// Stand-in for a missing part of the SDK: com.obsatro.sdk.common.measures.DistanceFormatter.
package com.obsatro.sdk.common.measures

import com.obsatro.quantity.Distance
import kotlin.math.roundToLong

/**
 * Writes a distance for display in a unit system: metric in metres below a kilometre and kilometres
 * above; US in feet and UK in yards below a tenth of a mile, and miles above. Kilometres and miles
 * get one decimal below ten.
 */
public class DistanceFormatter(private val abbreviations: ContextUnitAbbreviationProvider) {

    /** [distance] in [unitSystem]; metric when it is null. */
    public fun format(distance: Distance, unitSystem: UnitSystem?): FormattedDistance = when (unitSystem) {
        UnitSystem.US -> imperial(distance, distance.inFeet(), abbreviations.feet)
        UnitSystem.UK -> imperial(distance, distance.inYards(), abbreviations.yards)
        else -> if (distance < ONE_KILOMETER) {
            whole(distance.inMeters(), abbreviations.meters)
        } else {
            large(distance.inKilometers(), abbreviations.kilometers)
        }
    }

    private fun imperial(distance: Distance, small: Double, smallUnit: String): FormattedDistance =
        if (distance.inMiles() < TENTH) whole(small, smallUnit) else large(distance.inMiles(), abbreviations.miles)

    private fun whole(value: Double, unit: String) = FormattedDistance(value.roundToLong().toString(), unit)

    private fun large(value: Double, unit: String): FormattedDistance =
        if (value < DECIMALS_BELOW) FormattedDistance("%.1f".format(value), unit) else whole(value, unit)

    private companion object {
        private val ONE_KILOMETER = Distance.kilometers(1)
        private const val TENTH = 0.1
        private const val DECIMALS_BELOW = 10.0
    }
}
