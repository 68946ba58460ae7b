// Stand-in for missing parts of the SDK: the vehicle's location and profile as the engine takes them.
package com.obsatro.sdk.navigation.horizon

import TomTom.NavKit.DrivingContext.Protobufs.GeoTypes
import TomTom.NavKit.VehicleHorizon.Protobuf.VehicleHorizonProvider
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.navigation.mapmatching.MapMatchingResult
import com.obsatro.sdk.vehicle.Vehicle
import com.obsatro.sdk.vehicle.VehicleType

internal object PositionInputFactory {
    /** The raw and the matched location of [mapMatchingResult]; [previousTimestamp] is that of the last input. */
    fun create(mapMatchingResult: MapMatchingResult, previousTimestamp: Long): VehicleHorizonProvider.PositionInput {
        val raw = mapMatchingResult.rawLocation
        val matched = mapMatchingResult.matchedLocation
        return VehicleHorizonProvider.PositionInput.newBuilder()
            .setTimestampMs(raw.time)
            .setPreviousTimestampMs(previousTimestamp)
            .setRawPosition(raw.position.toMapPoint())
            .apply { if (matched.isOnRoad) setMatchedPosition(matched.location.position.toMapPoint()) }
            .apply { (raw.course ?: matched.direction).let { setHeadingDeg(it.inDegrees()) } }
            .apply { raw.speed?.let { setSpeedMps(it.inMetersPerSecond()) } }
            .apply { raw.accuracy?.let { setAccuracyM(it.inMeters()) } }
            .build()
    }

    private fun GeoPoint.toMapPoint(): GeoTypes.MapPoint =
        GeoTypes.MapPoint.newBuilder().setLatitudeDeg(latitude).setLongitudeDeg(longitude).build()
}

internal object VehicleProfileFactory {
    /** The profile of [vehicle]: its type and top speed; null for a type the engine does not know. */
    fun create(vehicle: Vehicle): VehicleHorizonProvider.VehicleProfile? {
        val type = when (vehicle.type) {
            VehicleType.Car, VehicleType.Taxi -> VehicleHorizonProvider.VehicleProfile.VehicleType.kCar
            VehicleType.Truck -> VehicleHorizonProvider.VehicleProfile.VehicleType.kTruck
            VehicleType.Bus -> VehicleHorizonProvider.VehicleProfile.VehicleType.kBus
            VehicleType.Van -> VehicleHorizonProvider.VehicleProfile.VehicleType.kVan
            VehicleType.Motorcycle -> VehicleHorizonProvider.VehicleProfile.VehicleType.kMotorcycle
            else -> return null
        }
        return VehicleHorizonProvider.VehicleProfile.newBuilder()
            .setVehicleType(type)
            .apply { vehicle.maxSpeed?.let { setMaxSpeedKmh(it.inWholeKilometersPerHour.toInt()) } }
            .build()
    }
}

/** Whether this vehicle differs from [other] in anything the horizon depends on. */
internal fun Vehicle.hasChanged(other: Vehicle): Boolean = this != other
