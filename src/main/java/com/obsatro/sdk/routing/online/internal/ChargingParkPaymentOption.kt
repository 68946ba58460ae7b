/*
 * Pairs a payment method with its brand names; either one may be null.
 */
package com.obsatro.sdk.routing.online.internal

internal data class ChargingParkPaymentOption(
    val method: String?,
    val brands: List<String>?,
)
