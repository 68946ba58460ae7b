// Stand-in for a missing part of the SDK: writes a combustion engine into the query of a routing request.
package com.obsatro.sdk.routing.online.common.request

import com.obsatro.sdk.vehicle.CombustionEngine
import okhttp3.HttpUrl

/**
 * Writes the fuel state and consumption of a combustion engine into a routing request.
 */
internal object CombustionVehicleDescriptionAssembler {

    /**
     * Adds the fuel left, in liters, and the fuel the auxiliary consumers use per hour.
     */
    fun assembleCombustionVehicleDescription(builder: HttpUrl.Builder, engine: CombustionEngine) {
        ParametersAssembler.addParameterIfNotNull(
            builder,
            "currentFuelInLiters",
            engine.currentFuel?.run { getIn(baseUnitFactor).value },
        )
        ParametersAssembler.addParameterIfNotNull(
            builder,
            "auxiliaryPowerInLitersPerHour",
            engine.consumption?.auxiliaryPower?.inLitersPerHour(),
        )
    }
}
