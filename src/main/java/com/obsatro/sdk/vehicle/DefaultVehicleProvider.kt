/*
 * Keeps the current vehicle as VehicleData behind one ReentrantLock and tells registered listeners
 * about changes. The vehicle setter and updateVehicleProperties both build new data and diff it
 * against the old. They then replace the stored data and notify listeners with a fresh Vehicle and
 * the set of changed properties, all while holding the lock, so updates and notifications run one
 * at a time and in order. Each read builds a new Vehicle from the stored data.
 */
package com.obsatro.sdk.vehicle

import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.vehicle.property.VehicleProperty
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * Provides updates and information about a vehicle's [VehicleProperties] and notifies all listeners that the vehicles properties have been updated.
 *
 * @param vehicle Initial vehicle.
 */
public class DefaultVehicleProvider(vehicle: Vehicle) : VehicleProvider {

    private val mutex = ReentrantLock()

    private var currentVehicleData = VehicleData(vehicle)

    private val listenersManager = VehicleDataListenersManager()

    override fun addVehicleUpdatedListener(vehicleUpdatedListener: VehicleUpdatedListener) {
        mutex.withLock {
            listenersManager.addListener(vehicleUpdatedListener)
        }
    }

    override var vehicle: Vehicle
        get() = mutex.withLock {
            currentVehicleData.buildVehicle()
        }
        set(value) {
            // Building the new data needs only the argument, so it happens before the lock is
            // taken.
            val newVehicleData = VehicleData(value)
            mutex.withLock {
                val diff = VehicleData.diff(currentVehicleData, newVehicleData)
                val vehicleCopy = newVehicleData.buildVehicle()
                // The stored data is swapped before notifying, so a listener that reads vehicle on
                // the same thread re-enters the lock and sees the new value.
                currentVehicleData = newVehicleData
                listenersManager.notifyListeners(vehicleCopy, diff.toSet())
                Logger.i(TAG) { "Vehicle set: $vehicleCopy" }
            }
        }

    override fun removeVehicleUpdatedListener(vehicleUpdatedListener: VehicleUpdatedListener) {
        mutex.withLock {
            listenersManager.removeListener(vehicleUpdatedListener)
        }
    }

    override fun updateVehicleProperties(vehicleProperties: List<VehicleProperty>) {
        // An empty list returns at once, with no merge, notification or log.
        if (vehicleProperties.isEmpty()) return
        mutex.withLock {
            val newVehicleData = currentVehicleData.merge(vehicleProperties)
            val diff = VehicleData.diff(currentVehicleData, newVehicleData)
            val vehicleCopy = newVehicleData.buildVehicle()
            currentVehicleData = newVehicleData
            listenersManager.notifyListeners(vehicleCopy, diff.toSet())
            Logger.i(TAG) { "Vehicle properties updated: $vehicleCopy" }
        }
    }

    public companion object {
        private val TAG = DefaultVehicleProvider::class
    }
}
