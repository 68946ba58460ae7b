// Stand-in for a missing part of the SDK: a way to pay at a charging park in routing JSON.
package com.obsatro.sdk.routing.online.infrastructure.response.model.description.ev

import kotlinx.serialization.Serializable

/**
 * A way to pay at a charging park.
 *
 * @property method Payment method, e.g. "Direct".
 * @property brands Brands accepted.
 */
@Serializable
public data class ChargingParkPaymentOptionJsonModel(
    val method: String? = null,
    val brands: List<String>? = null,
)
