/*
 * Translates SDK fuel and connector types into the names the online search request uses, with one
 * when-branch per known value. A value that has no branch is logged as an error under the
 * OnlineSearch tag and becomes null. Callers therefore get null rather than an exception for any
 * type this mapping does not cover.
 */
package com.obsatro.sdk.search.online.internal

import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.vehicle.ConnectorType
import com.obsatro.sdk.vehicle.FuelType

/**
 * Abstract and holding only companion functions, so it cannot be instantiated directly and is used
 * through its companion.
 */
internal abstract class FuelAndConnectorNames {

    companion object {

        /**
         * Returns the FuelTypeJsonModel name for a fuel type; for example, FuelType.Lpg gives
         * FuelTypeJsonModel.LPG and FuelType.CommercialVehicleDiesel gives
         * FuelTypeJsonModel.DieselForCommercialVehicles.
         */
        fun toFuelName(fuelType: FuelType): String? = when (fuelType) {
            com.obsatro.sdk.vehicle.FuelType.Petrol -> FuelTypeJsonModel.Petrol
            com.obsatro.sdk.vehicle.FuelType.Lpg -> FuelTypeJsonModel.LPG
            com.obsatro.sdk.vehicle.FuelType.Diesel -> FuelTypeJsonModel.Diesel
            com.obsatro.sdk.vehicle.FuelType.BioDiesel -> FuelTypeJsonModel.Biodiesel
            com.obsatro.sdk.vehicle.FuelType.CommercialVehicleDiesel -> FuelTypeJsonModel.DieselForCommercialVehicles
            com.obsatro.sdk.vehicle.FuelType.E85 -> FuelTypeJsonModel.E85
            com.obsatro.sdk.vehicle.FuelType.Lng -> FuelTypeJsonModel.LNG
            com.obsatro.sdk.vehicle.FuelType.Cng -> FuelTypeJsonModel.CNG
            com.obsatro.sdk.vehicle.FuelType.Hydrogen -> FuelTypeJsonModel.Hydrogen
            com.obsatro.sdk.vehicle.FuelType.AdBlue -> FuelTypeJsonModel.AdBlue
            else -> {
                // Fuel types without a branch are logged with UnknownFuelTypeMessage, a () ->
                // String, and return null, so a new FuelType value needs a branch here before it
                // can reach the request.
                Logger.e("OnlineSearch", message = UnknownFuelTypeMessage(fuelType))
                null
            }
        }

        /**
         * Returns the ConnectorTypeJsonModel name for a connector type; for example,
         * Iec62196Type2Ccs gives IEC62196Type2CCS.
         */
        fun toConnectorName(connectorType: ConnectorType): String? = when (connectorType) {
            com.obsatro.sdk.vehicle.ConnectorType.StandardHouseholdCountrySpecific -> ConnectorTypeJsonModel.StandardHouseholdCountrySpecific
            com.obsatro.sdk.vehicle.ConnectorType.Iec62196Type1 -> ConnectorTypeJsonModel.IEC62196Type1
            com.obsatro.sdk.vehicle.ConnectorType.Iec62196Type1Ccs -> ConnectorTypeJsonModel.IEC62196Type1CCS
            com.obsatro.sdk.vehicle.ConnectorType.Iec62196Type2CableAttached -> ConnectorTypeJsonModel.IEC62196Type2CableAttached
            com.obsatro.sdk.vehicle.ConnectorType.Iec62196Type2Outlet -> ConnectorTypeJsonModel.IEC62196Type2Outlet
            com.obsatro.sdk.vehicle.ConnectorType.Iec62196Type2Ccs -> ConnectorTypeJsonModel.IEC62196Type2CCS
            com.obsatro.sdk.vehicle.ConnectorType.Iec62196Type3 -> ConnectorTypeJsonModel.IEC62196Type3
            com.obsatro.sdk.vehicle.ConnectorType.Chademo -> ConnectorTypeJsonModel.Chademo
            com.obsatro.sdk.vehicle.ConnectorType.Gbt20234Part2 -> ConnectorTypeJsonModel.GBT20234Part2
            com.obsatro.sdk.vehicle.ConnectorType.Gbt20234Part3 -> ConnectorTypeJsonModel.GBT20234Part3
            com.obsatro.sdk.vehicle.ConnectorType.Iec60309Ac3PhaseRed -> ConnectorTypeJsonModel.IEC60309AC3PhaseRed
            com.obsatro.sdk.vehicle.ConnectorType.Iec60309Ac1PhaseBlue -> ConnectorTypeJsonModel.IEC60309AC1PhaseBlue
            com.obsatro.sdk.vehicle.ConnectorType.Iec60309DcWhite -> ConnectorTypeJsonModel.IEC60309DCWhite
            com.obsatro.sdk.vehicle.ConnectorType.Tesla -> ConnectorTypeJsonModel.Tesla
            else -> {
                // Connector types without a branch are logged with UnknownConnectorTypeMessage and
                // turned into null instead of failing.
                Logger.e("OnlineSearch", message = UnknownConnectorTypeMessage(connectorType))
                null
            }
        }
    }
}
