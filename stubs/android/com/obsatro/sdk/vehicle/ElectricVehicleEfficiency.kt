// Stand-in for a missing part of the SDK: com.obsatro.sdk.vehicle.ElectricVehicleEfficiency.
package com.obsatro.sdk.vehicle

import com.obsatro.quantity.Ratio

/**
 * How efficiently an electric vehicle turns energy into changes of speed and of altitude.
 */
public data class ElectricVehicleEfficiency(
    val velocityChangeEfficiency: Ratio? = null,
    val altitudeChangeEfficiency: Ratio? = null,
)
