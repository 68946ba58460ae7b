/*
 * These tests check how a vehicle provider, created from an electric car holding 40 of 60 kWh,
 * reacts to updates. A charge update to 55 kWh should reach listeners as one set naming only the
 * current charge, leaving the maximum at 60. A property the car was built without should be
 * rejected.
 */
package com.obsatro.sdk.vehicle

import com.obsatro.quantity.Energy
import com.obsatro.quantity.Weight
import com.obsatro.sdk.vehicle.property.ElectricEngineProperties
import com.obsatro.sdk.vehicle.property.PropertyId
import com.obsatro.sdk.vehicle.property.WeightProperty
import com.obsatro.sdk.vehicle.property.engine.CurrentChargeProperty
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Vehicle updates as routing and navigation see them: the new vehicle and the properties that changed. */
@RunWith(RobolectricTestRunner::class)
class VehicleProviderTest {
    private val electricCar = Vehicle.Car(
        electricEngine = ElectricEngine(chargeLevel = ChargeLevel(Energy.kilowattHours(40), Energy.kilowattHours(60))),
    )

    @Test fun updatingTheChargeTellsListenersWhatChanged() {
        val provider = VehicleProviderFactory.create(electricCar)
        val updates = mutableListOf<Set<PropertyId>>()
        // The listener's first argument, the new vehicle, is ignored; only the changed property
        // ids are recorded.
        provider.addVehicleUpdatedListener { _, changed -> updates.add(changed) }

        provider.updateVehicleProperties(listOf(ElectricEngineProperties(listOf(CurrentChargeProperty(Energy.kilowattHours(55))))))

        assertEquals(listOf(setOf(PropertyId.currentCharge)), updates)
        val charge = (provider.vehicle as Motorized).electricEngine!!.chargeLevel!!
        assertEquals(Energy.kilowattHours(55), charge.currentCharge)
        assertEquals(Energy.kilowattHours(60), charge.maxCharge)
    }

    @Test fun aPropertyTheVehicleNeverHadIsRefused() {
        val provider = VehicleProviderFactory.create(electricCar)

        assertThrows(IllegalArgumentException::class.java) {
            // The car was built with only an electric engine, so a weight update should throw
            // rather than add weight.
            provider.updateVehicleProperties(listOf(WeightProperty(Weight(1_500_000))))
        }
    }
}
