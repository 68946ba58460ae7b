/*
 * Converts deserialised online-search JSON models into the SDK's address, entry point, POI,
 * connector and vehicle types. toPoi is the main path: it builds a Poi from a PoiJsonModel plus
 * separately passed charging-park, fuel and vehicle-type data, handing connectors to
 * toConnectorType and toCurrentType. Unrecognised string codes are logged under the OnlineSearch
 * tag and mapped to null, and the list mappers drop those entries with mapNotNull instead of
 * failing the whole Poi. Missing optional collections become empty collections.
 */
package com.obsatro.sdk.search.online.internal

import com.obsatro.quantity.ElectricCurrent
import com.obsatro.quantity.Power
import com.obsatro.quantity.Voltage
import com.obsatro.sdk.location.Address
import com.obsatro.sdk.location.EntryPoint
import com.obsatro.sdk.location.EntryType
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.location.poi.Brand
import com.obsatro.sdk.location.poi.CategoryId
import com.obsatro.sdk.location.poi.Poi
import com.obsatro.sdk.location.poi.PoiId
import com.obsatro.sdk.location.poi.Source
import com.obsatro.sdk.location.poi.StandardCategoryId
import com.obsatro.sdk.location.poi.ev.ChargingPark
import com.obsatro.sdk.location.poi.ev.paymentprovider.EvPaymentMethod
import com.obsatro.sdk.location.poi.ev.paymentprovider.PaymentOption
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.search.common.internal.ianaIDToTimeZone
import com.obsatro.sdk.vehicle.ConnectorDetails
import com.obsatro.sdk.vehicle.ConnectorType
import com.obsatro.sdk.vehicle.CurrentType
import com.obsatro.sdk.vehicle.FuelType
import com.obsatro.sdk.vehicle.VehicleType

// Missing address parts become empty strings; the postal name goes to its own named parameter.
internal fun AddressJsonModel.toAddress() = Address(
    streetNumber ?: "",
    streetName ?: "",
    municipalitySubdivision ?: "",
    municipality ?: "",
    countrySecondarySubdivision ?: "",
    countryTertiarySubdivision ?: "",
    countrySubdivision ?: "",
    postalCode ?: "",
    extendedPostalCode ?: "",
    countryCode ?: "",
    country ?: "",
    countryCodeIso3 ?: "",
    freeformAddress ?: "",
    countrySubdivisionName ?: "",
    localName ?: "",
    postalName = postalName ?: "",
)

/**
 * Exact, case-sensitive match of the raw string against the fourteen ConnectorTypeJsonModel
 * constants; any other string is logged with its value and yields null, so callers can skip that
 * connector.
 */
internal fun String.toConnectorType(): ConnectorType? = when (this) {
    ConnectorTypeJsonModel.StandardHouseholdCountrySpecific -> ConnectorType.StandardHouseholdCountrySpecific
    ConnectorTypeJsonModel.IEC62196Type1 -> ConnectorType.Iec62196Type1
    ConnectorTypeJsonModel.IEC62196Type1CCS -> ConnectorType.Iec62196Type1Ccs
    ConnectorTypeJsonModel.IEC62196Type2CableAttached -> ConnectorType.Iec62196Type2CableAttached
    ConnectorTypeJsonModel.IEC62196Type2Outlet -> ConnectorType.Iec62196Type2Outlet
    ConnectorTypeJsonModel.IEC62196Type2CCS -> ConnectorType.Iec62196Type2Ccs
    ConnectorTypeJsonModel.IEC62196Type3 -> ConnectorType.Iec62196Type3
    ConnectorTypeJsonModel.Chademo -> ConnectorType.Chademo
    ConnectorTypeJsonModel.GBT20234Part2 -> ConnectorType.Gbt20234Part2
    ConnectorTypeJsonModel.GBT20234Part3 -> ConnectorType.Gbt20234Part3
    ConnectorTypeJsonModel.IEC60309AC3PhaseRed -> ConnectorType.Iec60309Ac3PhaseRed
    ConnectorTypeJsonModel.IEC60309AC1PhaseBlue -> ConnectorType.Iec60309Ac1PhaseBlue
    ConnectorTypeJsonModel.IEC60309DCWhite -> ConnectorType.Iec60309DcWhite
    ConnectorTypeJsonModel.Tesla -> ConnectorType.Tesla
    else -> {
        Logger.e("OnlineSearch") { "Unknown connector type received: $this" }
        null
    }
}

/**
 * Only Main and Minor entry types are mapped; anything else logs and returns null, so callers get
 * no EntryPoint rather than one with a guessed type.
 */
internal fun EntryPointJsonModel.toEntryPoint(): EntryPoint? {
    val type = when (entryType) {
        EntryTypeJsonModel.Main -> EntryType.main
        EntryTypeJsonModel.Minor -> EntryType.minor
        else -> {
            Logger.e("OnlineSearch", null, UnknownEntryTypeMessage(entryType))
            null
        }
    }
    // type is null only when the else branch above ran, so an unknown entry type produces two log
    // calls before null is returned.
    if (type == null) {
        Logger.e("OnlineSearch", null, EntryPointErrorMessage(type))
        return null
    }
    return EntryPoint(type, position.toGeoPoint())
}

/**
 * Charging park, fuel types and vehicle types arrive as separate arguments rather than from the
 * receiver, and poiId becomes a PoiId with Source.Online. Nullable single values become empty or
 * one-element sets, and list-derived sets collapse duplicates, e.g. two identical brand names give
 * one Brand.
 */
internal fun PoiJsonModel.toPoi(
    poiId: String,
    chargingPark: ChargingParkJsonModel?,
    fuelTypes: List<FuelTypeJsonModel>?,
    vehicleTypes: List<VehicleTypeJsonModel>?,
): Poi {
    // Resolved once so the opening hours and the Poi's timeZone field use the same zone; with no
    // timeZone in the JSON both get null.
    val timeZone = this.timeZone?.let { ianaIDToTimeZone(it.id) }
    return Poi(
        names = setOf(name),
        phones = phone?.let { setOf(it) }.orEmpty(),
        brands = brands?.map { Brand(it.name) }.orEmpty().toSet(),
        urls = url?.let { setOf(it) }.orEmpty(),
        categoryIds = categories?.map { CategoryId(StandardCategoryId(it.id), null) }.orEmpty().toSet(),
        openingHours = openingHours?.let { OpeningHoursMapper.toOpeningHours(it, timeZone) },
        timeZone = timeZone,
        chargingPark = chargingPark?.let {
            // chargingStations is always empty here; only connectors and payment options are filled
            // from the JSON.
            ChargingPark(
                chargingStations = emptyList(),
                connectors = it.connectors?.mapNotNull {
                    // An unknown connector code is logged both inside toConnectorType and here;
                    // only that connector is dropped and the rest of the list is kept.
                    val connectorType = it.connectorType.connectorType.toConnectorType()
                    if (connectorType == null) {
                        Logger.e("OnlineSearch", null, UnmappedConnectorMessage)
                        return@mapNotNull null
                    }
                    // Unit fields map directly, e.g. ratedPowerKw 22 becomes Power.kilowatts(22),
                    // and a null power, current or voltage stays null. An unrecognised current
                    // type also becomes null but does not drop the connector.
                    ConnectorDetails(
                        connectorType = connectorType,
                        ratedPower = it.ratedPowerKw?.let { ratedPower -> Power.kilowatts(ratedPower) },
                        current = it.currentA?.let { current -> ElectricCurrent.amperes(current) },
                        currentType = it.currentType?.currentType?.toCurrentType(),
                        voltage = it.voltageV?.let { voltage -> Voltage.volts(voltage) },
                    )
                }.orEmpty(),
                paymentOptions = it.payments?.mapNotNull { payment: PaymentJsonModel ->
                    val method = when (payment.method) {
                        // Only Subscription, Direct and FreeCharging are mapped; any other method
                        // logs and skips just that payment option, and null brands give an empty
                        // provider list.
                        EvPaymentMethodJsonModel.Subscription -> EvPaymentMethod.Subscription
                        EvPaymentMethodJsonModel.Direct -> EvPaymentMethod.Direct
                        EvPaymentMethodJsonModel.FreeCharging -> EvPaymentMethod.FreeCharging
                        else -> {
                            Logger.e("OnlineSearch", null, UnknownEvPaymentMessage(payment.method))
                            return@mapNotNull null
                        }
                    }
                    PaymentOption(
                        method = method,
                        providerIdentificationStrings = payment.brands?.map { it.id } ?: emptyList(),
                    )
                } ?: emptyList(),
            )
        },
        fuelTypes = fuelTypes?.mapNotNull {
            // Ten fuel codes are recognised; others are logged and dropped, and repeated codes
            // collapse in the final set.
            when (it.type) {
                FuelTypeJsonModel.Petrol -> FuelType.Petrol
                FuelTypeJsonModel.LPG -> FuelType.Lpg
                FuelTypeJsonModel.Diesel -> FuelType.Diesel
                FuelTypeJsonModel.Biodiesel -> FuelType.BioDiesel
                FuelTypeJsonModel.DieselForCommercialVehicles -> FuelType.CommercialVehicleDiesel
                FuelTypeJsonModel.E85 -> FuelType.E85
                FuelTypeJsonModel.LNG -> FuelType.Lng
                FuelTypeJsonModel.CNG -> FuelType.Cng
                FuelTypeJsonModel.Hydrogen -> FuelType.Hydrogen
                FuelTypeJsonModel.AdBlue -> FuelType.AdBlue
                else -> {
                    Logger.e("OnlineSearch") { "Unknown fuel type received: ${it.type}" }
                    null
                }
            }
        }.orEmpty().toSet(),
        accessibleVehicleTypes = vehicleTypes?.mapNotNull {
            // Only Car and Truck are accepted, e.g. a list of Car, Car and an unknown code yields
            // a set holding just Car.
            when (it.type) {
                VehicleTypeJsonModel.Car -> VehicleType.Car
                VehicleTypeJsonModel.Truck -> VehicleType.Truck
                else -> {
                    Logger.e("OnlineSearch", null, UnknownVehicleTypeMessage(it.type))
                    null
                }
            }
        }.orEmpty().toSet(),
        id = PoiId(id = poiId, source = Source.Online),
    )
}

/**
 * Argument order is latitude, then longitude.
 */
internal fun LatLonJsonModel.toGeoPoint() = GeoPoint(latitude, longitude)

/**
 * Matches the AC1, AC3 and DC constants; anything else logs and returns null, which the connector
 * mapping keeps as a missing current type rather than an error.
 */
internal fun String.toCurrentType(): CurrentType? {
    return when (this) {
        CurrentTypeJsonModel.AC1 -> CurrentType.AcSinglePhase
        CurrentTypeJsonModel.AC3 -> CurrentType.AcThreePhase
        CurrentTypeJsonModel.DC -> CurrentType.Dc
        else -> {
            Logger.e("OnlineSearch", null, UnknownCurrentTypeMessage(this))
            null
        }
    }
}
