/*
 * Wraps an operator identifier string, rejecting blank values at construction and comparing
 * instances by that string alone, so equal ids also share its hash code.
 */
package com.obsatro.sdk.location.poi.ev

import com.obsatro.sdk.location.ExperimentalEMobilityServiceProviderApi

/**
 * Identifier of charge point operator.
 *
 * @param id charge point unique identifier. Must not be blank.
 */
@ExperimentalEMobilityServiceProviderApi
class ChargePointOperatorId(val id: String) {
    init {
        // Empty and whitespace-only strings such as " " fail here with IllegalArgumentException
        // carrying the message below.
        require(id.isNotBlank()) { EMPTY_CPO_ID_ERROR }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (ChargePointOperatorId::class.java != other?.javaClass) {
            return false
        }

        other as ChargePointOperatorId

        return id == other.id
    }

    override fun hashCode(): Int = id.hashCode()

    private companion object {
        private const val EMPTY_CPO_ID_ERROR = "CPO ID cannot be blank"
    }
}
