// Stand-in for a missing part of the SDK: writes an electric engine into the query of a routing request.
package com.obsatro.sdk.routing.online.common.request

import com.obsatro.sdk.vehicle.ElectricEngine
import okhttp3.HttpUrl

/**
 * Writes the battery state and consumption of an electric engine into a routing request.
 */
internal object ElectricVehicleDescriptionAssembler {

    /**
     * Adds the vehicle model id when given, the battery charge and the energy used per 100 km at each
     * speed as "speed,kWh" pairs joined by ':'.
     */
    fun assembleElectricVehicleDescription(builder: HttpUrl.Builder, engine: ElectricEngine, modelId: String?) {
        ParametersAssembler.addParameterIfNotNull(builder, "vehicleModelId", modelId)
        engine.chargeLevel?.let { chargeLevel ->
            builder.addQueryParameter("currentChargeInkWh", chargeLevel.currentCharge.inKilowattHours.toString())
            builder.addQueryParameter("maxChargeInkWh", chargeLevel.maxCharge.inKilowattHours.toString())
        }
        val consumption = engine.consumption ?: return
        ParametersAssembler.addParameterIfNotNull(builder, "auxiliaryPowerInkW", consumption.auxiliaryPower?.inKilowatts)
        ParametersAssembler.addParameterIfNotNull(
            builder,
            "constantSpeedConsumptionInkWhPerHundredkm",
            consumption.speedConsumption.entries.takeIf { it.isNotEmpty() }?.joinToString(":") { (speed, force) ->
                // The consumption unit of Force is kWh per 100 km.
                "${speed.inWholeKilometersPerHour()},${force.getIn(force.baseUnitFactor).value}"
            },
        )
    }
}
