// Stand-in for a missing part of the SDK: writes the vehicle into the query of a routing request.
package com.obsatro.sdk.routing.online.common.request

import com.obsatro.sdk.vehicle.Motorized
import com.obsatro.sdk.vehicle.Vehicle
import com.obsatro.sdk.vehicle.VehicleDimensions
import com.obsatro.sdk.vehicle.VehicleType
import okhttp3.HttpUrl

/**
 * Writes the vehicle's kind, speed and size into a routing request.
 */
internal object CommonParametersAssembler {

    /**
     * Adds the travel mode and, unless the vehicle is described by its model id, its top speed and
     * whether it is commercial.
     */
    fun assembleVehicle(builder: HttpUrl.Builder, vehicle: Vehicle, hasElectricEngineAndModelId: Boolean) {
        builder.addQueryParameter("travelMode", travelMode(vehicle.type))
        if (hasElectricEngineAndModelId) return
        ParametersAssembler.addParameterIfNotNull(builder, "vehicleMaxSpeed", vehicle.maxSpeed?.inWholeKilometersPerHour())
        if (vehicle is Motorized && vehicle.isCommercial) {
            builder.addQueryParameter("vehicleCommercial", "true")
        }
    }

    /**
     * Adds the weights in kilograms (the weight unit) and the sizes in meters that are given.
     */
    fun assembleVehicleDimension(builder: HttpUrl.Builder, dimensions: VehicleDimensions) {
        with(ParametersAssembler) {
            builder.addParameterIfNotNull("vehicleWeight", dimensions.weight?.run { getIn(baseUnitFactor).value.toLong() })
            builder.addParameterIfNotNull("vehicleAxleWeight", dimensions.axleWeight?.run { getIn(baseUnitFactor).value.toLong() })
            builder.addParameterIfNotNull("vehicleLength", dimensions.length?.inMeters())
            builder.addParameterIfNotNull("vehicleWidth", dimensions.width?.inMeters())
            builder.addParameterIfNotNull("vehicleHeight", dimensions.height?.inMeters())
            builder.addParameterIfNotNull("vehicleNumberOfAxles", dimensions.numberOfAxles)
        }
    }

    private fun travelMode(type: VehicleType): String = when (type) {
        VehicleType.Truck -> "truck"
        VehicleType.Taxi -> "taxi"
        VehicleType.Bus -> "bus"
        VehicleType.Van -> "van"
        VehicleType.Motorcycle -> "motorcycle"
        VehicleType.Bicycle -> "bicycle"
        VehicleType.Pedestrian -> "pedestrian"
        else -> "car"
    }
}
