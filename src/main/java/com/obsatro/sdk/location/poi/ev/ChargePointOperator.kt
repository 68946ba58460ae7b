package com.obsatro.sdk.location.poi.ev

import com.obsatro.sdk.location.ExperimentalEMobilityServiceProviderApi
import com.obsatro.sdk.location.poi.Brand

/**
 * Charge point operator used in EV trip planning and routing logic.
 * Represents an organization responsible for managing and operating network of EV charging stations.
 */
@ExperimentalEMobilityServiceProviderApi
class ChargePointOperator {
    /**
     * Unique identifier for the charge point operator.
     */
    val id: ChargePointOperatorId?

    /**
     * Brand information of the charge point operator.
     */
    val brand: Brand?

    /** Constructor for [ChargePointOperator] with both [id] and [brand]. */
    constructor(id: ChargePointOperatorId, brand: Brand) {
        this.id = id
        this.brand = brand
    }

    /** Constructor for [ChargePointOperator] with only [id]. */
    constructor(id: ChargePointOperatorId) {
        this.id = id
        this.brand = null
    }

    /** Constructor for [ChargePointOperator] with only [brand]. */
    constructor(brand: Brand) {
        // No constructor leaves both fields null, so every instance holds at least an id or a
        // brand.
        this.id = null
        this.brand = brand
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Requires the exact same class, so subclass instances never compare equal; a null other
        // has a null javaClass and fails here.
        if (ChargePointOperator::class.java != other?.javaClass) {
            return false
        }

        other as ChargePointOperator

        if (id != other.id) {
            return false
        }

        if (brand != other.brand) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        // Hashes the same two fields as equals, with an absent value counting as 0. For example,
        // an id hashing to 7 with no brand gives 31 * 7 + 0 = 217.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (brand?.hashCode() ?: 0)
        return result
    }
}
