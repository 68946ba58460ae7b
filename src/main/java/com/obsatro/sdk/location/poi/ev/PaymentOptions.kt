/*
 * Holds the brands accepted for payment and compares instances by that list alone, so the list's
 * order and duplicates count for equality and hashing.
 */
package com.obsatro.sdk.location.poi.ev

import com.obsatro.sdk.location.poi.Brand

/**
 * Options of vendor specific charging payment
 */
class PaymentOptions(val brands: List<Brand> = emptyList()) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Exact class check, so null and subclass instances are unequal.
        if (other == null || PaymentOptions::class.java != other.javaClass) {
            return false
        }

        other as PaymentOptions

        return brands == other.brands
    }

    override fun hashCode(): Int = brands.hashCode()

    override fun toString(): String = "PaymentOptions(brands=$brands)"
}
