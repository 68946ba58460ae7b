/*
 * Builds the log text for a FuelType that toFuelName could not map.
 */
package com.obsatro.sdk.search.online.internal

import com.obsatro.sdk.vehicle.FuelType

internal class UnknownFuelTypeMessage(val fuelType: FuelType): () -> String {
    override fun invoke() = "Unknown fuel type received: $fuelType"
}
