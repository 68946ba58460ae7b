// Stand-in for a missing part of the SDK: the vehicle as the map's tile requests describe it.
package com.obsatro.sdk.map.display.dataprovider.tile.internal

import com.obsatro.sdk.vehicle.Motorized
import com.obsatro.sdk.vehicle.Vehicle
import org.json.JSONObject

internal object VehicleUrlMapper {
    /** The vehicle's travel mode profile: its type, whether commercial, and its dimensions. */
    fun encodeVehicleToTravelModeProfile(vehicle: Vehicle): String {
        val profile = JSONObject().put("vehicleType", vehicle.type.toString())
        vehicle.maxSpeed?.let { profile.put("maxSpeedKmh", it.inKilometersPerHour()) }
        if (vehicle is Motorized) {
            profile.put("isCommercial", vehicle.isCommercial)
            vehicle.dimensions?.let { profile.put("dimensions", it.toString()) }
        }
        return profile.toString()
    }
}
