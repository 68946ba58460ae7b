package com.obsatro.sdk.location.poi.ev

import com.obsatro.sdk.location.ExperimentalEMobilityServiceProviderApi
import com.obsatro.sdk.location.poi.Brand

/**
 * E-mobility service provider in EV trip planning and routing logic.
 * Represents an organization that provides services for charging EVs at various charging stations.
 */
@ExperimentalEMobilityServiceProviderApi
class EMobilityServiceProvider {
    /**
     * Unique identifier of e-mobility service provider.
     */
    val id: EMobilityServiceProviderId?

    /**
     * Brand information of e-mobility service provider.
     */
    val brand: Brand?

    /** Constructor for [EMobilityServiceProvider] with both [id] and [brand]. */
    constructor(id: EMobilityServiceProviderId, brand: Brand) {
        this.id = id
        this.brand = brand
    }

    /** Constructor for [EMobilityServiceProvider] with only [id]. */
    constructor(id: EMobilityServiceProviderId) {
        this.id = id
        this.brand = null
    }

    /** Constructor for [EMobilityServiceProvider] with only [brand]. */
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
        // Requires the exact same class, so subclasses never compare equal; a null other fails
        // here.
        if (EMobilityServiceProvider::class.java != other?.javaClass) {
            return false
        }

        other as EMobilityServiceProvider

        if (id != other.id) {
            return false
        }

        if (brand != other.brand) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        // An absent field counts as 0. For example, no id with a brand hashing to 5 gives 31 * 0 +
        // 5 = 5.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (brand?.hashCode() ?: 0)
        return result
    }
}
