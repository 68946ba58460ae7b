// Stand-in for missing parts of the SDK: the names the search service uses for entry, fuel, vehicle and
// payment types (EntryTypeJsonModel, FuelTypeJsonModel, VehicleTypeJsonModel, EvPaymentMethodJsonModel in
// com.obsatro.sdk.search.online.internal).
package com.obsatro.sdk.search.online.internal

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

@Serializable
@JvmInline
internal value class EntryTypeJsonModel(val entryType: String) {
    companion object {
        const val Main = "main"
        const val Minor = "minor"
    }
}

@Serializable
@JvmInline
internal value class FuelTypeJsonModel(val type: String) {
    companion object {
        const val Petrol = "Petrol"
        const val LPG = "LPG"
        const val Diesel = "Diesel"
        const val Biodiesel = "Biodiesel"
        const val DieselForCommercialVehicles = "DieselForCommercialVehicles"
        const val E85 = "E85"
        const val LNG = "LNG"
        const val CNG = "CNG"
        const val Hydrogen = "Hydrogen"
        const val AdBlue = "AdBlue"
    }
}

@Serializable
@JvmInline
internal value class VehicleTypeJsonModel(val type: String) {
    companion object {
        const val Car = "Car"
        const val Truck = "Truck"
    }
}

@Serializable
@JvmInline
internal value class EvPaymentMethodJsonModel(val content: String) {
    companion object {
        const val Subscription = "Subscription"
        const val Direct = "Direct"
        const val FreeCharging = "FreeCharging"
    }
}
