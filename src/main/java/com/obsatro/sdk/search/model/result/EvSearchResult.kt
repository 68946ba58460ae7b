package com.obsatro.sdk.search.model.result

import com.obsatro.sdk.location.ExperimentalEMobilityServiceProviderApi
import com.obsatro.sdk.location.Place
import com.obsatro.sdk.location.poi.PoiId
import com.obsatro.sdk.location.poi.ev.AccessType
import com.obsatro.sdk.location.poi.ev.ChargePointOperator
import com.obsatro.sdk.location.poi.ev.ChargingStation
import com.obsatro.sdk.location.poi.ev.EMobilityServiceProvider
import com.obsatro.sdk.location.poi.ev.PaymentOptions
import com.obsatro.sdk.location.poi.time.OpeningHours
import com.obsatro.sdk.search.model.information.Detour
import java.util.TimeZone

/**
 * An EV charging search result.
 *
 * @property id a unique identifier for the search result.
 * @property names the names related to the search result.
 * @property phones the phones related to the search result.
 * @property emails the emails related to the search result.
 * @property place the detail place information.
 * @property chargingStations the charging stations related to the search result.
 * @property openingHours the opening hours related to the search result.
 * @property timeZone the time zone information.
 * @property paymentOptions a list of payment options.
 * @property accessType the choice of private or public access.
 * @property detour a detour information.
 */
class EvSearchResult(
    val id: PoiId,
    val names: List<String> = emptyList(),
    val phones: List<String> = emptyList(),
    val emails: List<String>? = null,
    val place: Place? = null,
    val chargingStations: List<ChargingStation> = emptyList(),
    val openingHours: OpeningHours? = null,
    val timeZone: TimeZone? = null,
    val paymentOptions: List<PaymentOptions> = emptyList(),
    val accessType: AccessType? = null,
    val detour: Detour? = null,
) {

    /**
     * Kept private and mutable so the constructor body can set it after delegation. Callers read
     * it through the getter below.
     */
    @ExperimentalEMobilityServiceProviderApi
    private var _chargePointOperators: Set<ChargePointOperator> = emptySet()

    @ExperimentalEMobilityServiceProviderApi
    val chargePointOperators: Set<ChargePointOperator>
        get() = _chargePointOperators

    @ExperimentalEMobilityServiceProviderApi
    private var _eMobilityServiceProviders: Set<EMobilityServiceProvider> = emptySet()

    @ExperimentalEMobilityServiceProviderApi
    val eMobilityServiceProviders: Set<EMobilityServiceProvider>
        get() = _eMobilityServiceProviders

    // Payment options are derived from the brands of the e-mobility service providers.
    @ExperimentalEMobilityServiceProviderApi
    constructor(
        id: PoiId,
        names: List<String> = emptyList(),
        phones: List<String> = emptyList(),
        emails: List<String>? = null,
        place: Place? = null,
        chargingStations: List<ChargingStation> = emptyList(),
        openingHours: OpeningHours? = null,
        timeZone: TimeZone? = null,
        accessType: AccessType? = null,
        detour: Detour? = null,
        chargePointOperators: Set<ChargePointOperator> = emptySet(),
        eMobilityServiceProviders: Set<EMobilityServiceProvider> = emptySet(),
    ) : this(
        id = id,
        names = names,
        phones = phones,
        emails = emails,
        place = place,
        chargingStations = chargingStations,
        openingHours = openingHours,
        timeZone = timeZone,
        paymentOptions = listOf(PaymentOptions(brands = eMobilityServiceProviders.mapNotNull { it.brand })),
        accessType = accessType,
        detour = detour,
    ) {
        // Only this constructor assigns the sets. A result built with the primary constructor
        // always reports both as empty.
        this._chargePointOperators = chargePointOperators
        this._eMobilityServiceProviders = eMobilityServiceProviders
    }

    /**
     * Equality covers only the eleven primary-constructor properties, so results that differ only
     * in charge point operators or e-mobility service providers compare equal. Provider brands
     * still count through the payment options derived from them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An exact class match is required, so an object of any other runtime class is never
        // equal.
        if (other?.javaClass != EvSearchResult::class.java) return false

        other as EvSearchResult

        if (id != other.id) return false
        if (names != other.names) return false
        if (phones != other.phones) return false
        if (emails != other.emails) return false
        if (place != other.place) return false
        if (chargingStations != other.chargingStations) return false
        if (openingHours != other.openingHours) return false
        if (timeZone != other.timeZone) return false
        if (paymentOptions != other.paymentOptions) return false
        if (accessType != other.accessType) return false
        if (detour != other.detour) return false

        return true
    }

    /**
     * Hashes the same fields that equals compares, so equal results hash alike. A null field adds
     * 0 before the next multiply by 31.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + names.hashCode()
        result = 31 * result + phones.hashCode()
        result = 31 * result + (emails?.hashCode() ?: 0)
        result = 31 * result + (place?.hashCode() ?: 0)
        result = 31 * result + chargingStations.hashCode()
        result = 31 * result + (openingHours?.hashCode() ?: 0)
        result = 31 * result + (timeZone?.hashCode() ?: 0)
        result = 31 * result + paymentOptions.hashCode()
        result = 31 * result + (accessType?.hashCode() ?: 0)
        result = 31 * result + (detour?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists neither experimental set; they appear only indirectly through the payment options.
     */
    override fun toString(): String =
        "EvSearchResult(" +
            "id=$id, " +
            "names=$names, " +
            "phones=$phones, " +
            "emails=$emails, " +
            "place=$place, " +
            "chargingStations=$chargingStations, " +
            "openingHours=$openingHours, " +
            "timeZone=$timeZone, " +
            "paymentOptions=$paymentOptions, " +
            "accessType=$accessType, " +
            "detour=$detour" +
            ")"
}
