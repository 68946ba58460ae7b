/*
 * Wraps an e-mobility service provider identifier string, refusing blank input at construction and
 * treating two instances as equal exactly when their strings match, with a matching hash.
 */
package com.obsatro.sdk.location.poi.ev

import com.obsatro.sdk.location.ExperimentalEMobilityServiceProviderApi

/**
 * Identifier of e-mobility service provider.
 *
 * @param id e-mobility service provider unique identifier.
 */
@ExperimentalEMobilityServiceProviderApi
class EMobilityServiceProviderId(val id: String) {
    init {
        // Whitespace-only input such as " " also fails, throwing IllegalArgumentException.
        require(id.isNotBlank()) { "EMSP ID cannot be blank" }
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (EMobilityServiceProviderId::class.java != other?.javaClass) {
            return false
        }

        other as EMobilityServiceProviderId

        return id == other.id
    }

    override fun hashCode(): Int = id.hashCode()
}
