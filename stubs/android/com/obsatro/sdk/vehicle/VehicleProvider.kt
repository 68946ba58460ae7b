// Stand-in for a missing part of the SDK: com.obsatro.sdk.vehicle.VehicleProvider, VehicleUpdatedListener and
// VehicleProviderFactory.
package com.obsatro.sdk.vehicle

import com.obsatro.sdk.vehicle.property.PropertyId
import com.obsatro.sdk.vehicle.property.VehicleProperty

/**
 * Holds the vehicle that routing and navigation work for, and tells listeners when it changes.
 */
public interface VehicleProvider {
    public var vehicle: Vehicle

    /** Changes some properties of the vehicle; throws IllegalArgumentException for one it lacks. */
    public fun updateVehicleProperties(vehicleProperties: List<VehicleProperty>)

    public fun addVehicleUpdatedListener(vehicleUpdatedListener: VehicleUpdatedListener)

    public fun removeVehicleUpdatedListener(vehicleUpdatedListener: VehicleUpdatedListener)
}

/**
 * Told of the new vehicle and of the properties that changed.
 */
public fun interface VehicleUpdatedListener {
    public fun onVehicleUpdated(vehicle: Vehicle, updatedProperties: Set<PropertyId>)
}

/**
 * Makes vehicle providers.
 */
public object VehicleProviderFactory {
    /** A provider holding [vehicle], a car by default. */
    public fun create(vehicle: Vehicle = Vehicle.Car()): VehicleProvider = DefaultVehicleProvider(vehicle)
}

/**
 * The listeners of a vehicle provider.
 */
internal class VehicleDataListenersManager {
    private val listeners = linkedSetOf<VehicleUpdatedListener>()

    fun addListener(listener: VehicleUpdatedListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: VehicleUpdatedListener) {
        listeners.remove(listener)
    }

    /** Tells every listener of [vehicle] when some property changed. */
    fun notifyListeners(vehicle: Vehicle, updatedProperties: Set<PropertyId>) {
        if (updatedProperties.isEmpty()) return
        listeners.toList().forEach { it.onVehicleUpdated(vehicle, updatedProperties) }
    }
}
