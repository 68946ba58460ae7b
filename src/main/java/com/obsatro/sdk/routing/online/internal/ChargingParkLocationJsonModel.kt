/*
 * Holds the address fields of a charging park for kotlinx serialization. Every field defaults to
 * null, so a missing JSON key decodes as null.
 */
package com.obsatro.sdk.routing.online.internal

import kotlinx.serialization.Serializable

@Serializable
internal data class ChargingParkLocationJsonModel(
    val street: String? = null,
    val houseNumber: String? = null,
    val city: String? = null,
    val postalCode: String? = null,
    val countryCode: String? = null,
)
