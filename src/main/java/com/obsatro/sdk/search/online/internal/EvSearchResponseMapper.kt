/*
 * Converts a parsed online EV search JSON response into the SDK's EvSearchResponse, mapping each
 * result one to one and in order. Each result's nested stations, charging points and connectors
 * are rebuilt level by level. Missing optional JSON fields become empty lists, nulls or omitted
 * objects rather than errors. Unrecognized status and access-type strings are logged under the
 * "OnlineSearch" tag and mapped to null. The IANA time zone id is resolved once for the
 * opening-hours conversion and again for the result's own timeZone field.
 */
package com.obsatro.sdk.search.online.internal

import com.obsatro.quantity.Distance
import com.obsatro.quantity.ElectricCurrent
import com.obsatro.quantity.Power
import com.obsatro.quantity.Voltage
import com.obsatro.sdk.location.Place
import com.obsatro.sdk.location.poi.Brand
import com.obsatro.sdk.location.poi.PoiId
import com.obsatro.sdk.location.poi.Source
import com.obsatro.sdk.location.poi.ev.AccessType
import com.obsatro.sdk.location.poi.ev.ChargePointOperator
import com.obsatro.sdk.location.poi.ev.ChargingPoint
import com.obsatro.sdk.location.poi.ev.ChargingStation
import com.obsatro.sdk.location.poi.ev.Connector
import com.obsatro.sdk.location.poi.ev.EMobilityServiceProvider
import com.obsatro.sdk.location.poi.ev.PaymentOptions
import com.obsatro.sdk.location.poi.ev.Status
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.search.common.internal.ianaIDToTimeZone
import com.obsatro.sdk.search.ev.EvSearchResponse
import com.obsatro.sdk.search.model.information.Detour
import com.obsatro.sdk.search.model.result.EvSearchResult
import com.obsatro.sdk.vehicle.ConnectorDetails
import java.text.ParseException
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Nothing is caught here, so an exception thrown while converting any single result aborts the
 * whole response.
 */
@Suppress("LongMethod", "MaxLineLength", "NestedBlockDepth")
@Throws(ParseException::class)
internal fun EvSearchResponseJsonModel.toEvSearchResponse(): EvSearchResponse =
    EvSearchResponse(
        results = results.map { evSearchResultsJsonModel ->
            EvSearchResult(
                id = PoiId(id = evSearchResultsJsonModel.id, source = Source.Online),
                names = if (evSearchResultsJsonModel.name != null) {
                    // A single optional name becomes a one-element list, and a missing name gives
                    // an empty list; phones follow the same rule.
                    listOf(evSearchResultsJsonModel.name)
                } else {
                    emptyList()
                },
                phones = if (evSearchResultsJsonModel.phone != null) {
                    listOf(evSearchResultsJsonModel.phone)
                } else {
                    emptyList()
                },
                emails = if (evSearchResultsJsonModel.email != null) {
                    listOf(evSearchResultsJsonModel.email)
                } else {
                    // Unlike names and phones, a missing email maps to null instead of an empty
                    // list.
                    null
                },
                place = Place(
                    coordinate = evSearchResultsJsonModel.position.toGeoPoint(),
                    address = evSearchResultsJsonModel.address?.let {
                        // The address is converted only when the JSON carries one; otherwise the
                        // place has only a coordinate.
                        it.toAddress()
                    },
                ),
                chargingStations = evSearchResultsJsonModel.chargingStations.map {
                    ChargingStation(
                        id = ChargingStation.Id(it.id),
                        chargingPoints = it.chargingPoints.map {
                            // A charging point without an id gets an empty evseId string. Status
                            // strings are matched exactly, so a differently cased value such as
                            // "available" falls to the else branch.
                            ChargingPoint(
                                evseId = it.id ?: "",
                                status = it.status?.let { status ->
                                    when (status) {
                                        "Available" -> Status.Available
                                        "Occupied" -> Status.Occupied
                                        "OutOfService" -> Status.OutOfService
                                        "Reserved" -> Status.Reserved
                                        else -> {
                                            // An unknown status is logged and the point keeps a
                                            // null status, so the rest of the result still maps.
                                            Logger.e("OnlineSearch") { "Unknown charging point status: $status" }
                                            null
                                        }
                                    }
                                },
                                connectors = it.connectors.map { connector ->
                                    val connectorType = connector.connectorType?.let {
                                        it.toConnectorType()
                                    }
                                    // Details are built only when a connector type is present.
                                    // Without a type, any power, current, current type and voltage
                                    // values are dropped. For example, ratedPowerKw 22.0 becomes
                                    // Power.kilowatts(22.0), and currentA 32 becomes
                                    // ElectricCurrent.amperes(32).
                                    Connector(
                                        id = Connector.Id(value = connector.id),
                                        connectorDetails = connectorType?.let {
                                            ConnectorDetails(
                                                connectorType = it,
                                                ratedPower = connector.ratedPowerKw?.toDouble()
                                                    ?.let { power -> Power.kilowatts(power) },
                                                current = connector.currentA?.toInt()
                                                    ?.let { current -> ElectricCurrent.amperes(current) },
                                                currentType = connector.currentType?.let { currentType ->
                                                    currentType.toCurrentType()
                                                },
                                                voltage = connector.voltageV?.let { voltage -> Voltage.volts(voltage) },
                                            )
                                        },
                                    )
                                },
                                physicalReference = it.name,
                            )
                        },
                    )
                },
                openingHours = evSearchResultsJsonModel.openingHoursJsonModel?.let {
                    // Opening hours are interpreted in the result's time zone when one is given,
                    // and with a null zone otherwise.
                    OpeningHoursMapper.toOpeningHours(
                        it,
                        evSearchResultsJsonModel.timeZone?.let {
                            ianaIDToTimeZone(it.id)
                        },
                    )
                },
                timeZone = evSearchResultsJsonModel.timeZone?.let {
                    // The same IANA id is resolved a second time for the result's exposed time
                    // zone.
                    ianaIDToTimeZone(it.id)
                },
                accessType = evSearchResultsJsonModel.accessType?.let { accessType ->
                    when (accessType.value) {
                        "Company" -> AccessType.Company
                        "Private" -> AccessType.Private
                        "Public" -> AccessType.Public
                        "Restricted" -> AccessType.Restricted
                        else -> {
                            // An unknown access type is logged and mapped to null rather than
                            // failing the result.
                            Logger.e("OnlineSearch") { "Unknown access type: $accessType" }
                            null
                        }
                    }
                },
                detour = if (evSearchResultsJsonModel.detourTime != null &&
                    evSearchResultsJsonModel.detourDistance != null &&
                    evSearchResultsJsonModel.detourOffset != null
                ) {
                    // A detour is created only when time, distance and offset are all present. For
                    // example, detourTime 300 and detourDistance 1200 give a 300-second travel
                    // time and a distance of 1200 meters.
                    Detour(
                        detourTravelTime = evSearchResultsJsonModel.detourTime.toInt()
                            .toDuration(DurationUnit.SECONDS),
                        detourDistance = Distance.meters(evSearchResultsJsonModel.detourDistance),
                        detourOffset = Distance.meters(evSearchResultsJsonModel.detourOffset),
                    )
                } else {
                    null
                },
                chargePointOperators =
                    evSearchResultsJsonModel.brandsJsonModel.map {
                        // Each brand becomes one operator, and toSet keeps only one of any equal
                        // operators.
                        ChargePointOperator(
                            brand = Brand(it.name),
                        )
                    }.toSet(),
                eMobilityServiceProviders =
                    evSearchResultsJsonModel.paymentOptionsJsonModel.map {
                        // Each payment option's brands are wrapped in PaymentOptions and read
                        // straight back out, so every brand becomes its own
                        // EMobilityServiceProvider. The per-option lists are then flattened and
                        // reduced to a set.
                        PaymentOptions(
                            brands =
                            it.brands.map {
                                Brand(
                                    name = it.name,
                                )
                            },
                        ).brands.map {
                            EMobilityServiceProvider(brand = Brand(name = it.name))
                        }
                    }.flatten().toSet(),

                )
        },
    )
