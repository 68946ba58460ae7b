/*
 * Maps a HazardLocation to the telemetry HazardLocationCategory by checking substrings of its
 * runtime class name in the order Spot, Linear, Area. Any other class is logged at debug level and
 * reported as UNKNOWN.
 */
package com.obsatro.sdk.navigation.horizon.dataadapter.hazards.online

import com.obsatro.sdk.hazards.model.HazardLocation
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.telemetry.navigation.horizon.HazardLocationCategory

internal object HazardDecodedMapper {
    private val TAG = HazardDecodedMapper::class

    internal fun HazardLocation.toHazardLocationCategory() =
        when {
            // The order of checks decides ties: a class name containing both "Spot" and "Area"
            // maps to SPOT.
            javaClass.name.contains("Spot") -> {
                HazardLocationCategory.SPOT
            }

            javaClass.name.contains("Linear") -> {
                HazardLocationCategory.LINEAR
            }

            javaClass.name.contains("Area") -> {
                HazardLocationCategory.AREA
            }

            else -> {
                Logger.d(TAG) { "Unknown hazard location type: ${javaClass.name}" }
                HazardLocationCategory.UNKNOWN
            }
        }
}
