/*
 * Holds one toll stretch of a route (its location, offset along the route and length) plus an
 * optional set of payment types, which only the experimental secondary constructor can fill.
 */
package com.obsatro.sdk.routing.route.section.toll

import com.obsatro.quantity.Distance
import com.obsatro.sdk.routing.route.TollgatePaymentType
import com.obsatro.sdk.routing.route.section.Section
import com.obsatro.sdk.routing.route.section.SectionLocation
import com.obsatro.sdk.vehicle.ExperimentalEtcTransponderApi

class TollSection(
    override val sectionLocation: SectionLocation,
    override val routeOffset: Distance,
    override val length: Distance,
) : Section {

    /**
     * Starts empty, so a section built with the primary constructor reports no payment types; only
     * the secondary constructor replaces it, and nothing else in the class writes it.
     */
    @ExperimentalEtcTransponderApi
    private var _paymentTypes: Set<TollgatePaymentType> = emptySet()

    /**
     * Returns a set of toll payment options available for this TollSection.
     */
    @ExperimentalEtcTransponderApi
    val paymentTypes: Set<TollgatePaymentType>
        get() = _paymentTypes

    @ExperimentalEtcTransponderApi
    constructor(
        sectionLocation: SectionLocation,
        routeOffset: Distance,
        length: Distance,
        paymentTypes: Set<TollgatePaymentType>,
    ) : this(sectionLocation, routeOffset, length) {
        _paymentTypes = paymentTypes
    }

    /**
     * Only sectionLocation and length decide equality; routeOffset and payment types are ignored,
     * so two sections at the same place and length but different offsets are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as TollSection
        if (sectionLocation != other.sectionLocation) return false
        if (length != other.length) return false
        return true
    }

    /**
     * Hashes the same two fields that equals compares, then folds in the class's simple name with
     * the usual 31 multiplier, so equal sections always get the same hash.
     */
    override fun hashCode(): Int {
        var result = sectionLocation.hashCode()
        result = 31 * result + length.hashCode()
        result = 31 * result + (this::class.simpleName?.hashCode() ?: 0)
        return result
    }

    /**
     * Payment types are not included in the text.
     */
    override fun toString(): String =
        "TollSection(" +
            "sectionLocation=$sectionLocation, " +
            "routeOffset=$routeOffset, " +
            "length=$length" +
            ")"
}
