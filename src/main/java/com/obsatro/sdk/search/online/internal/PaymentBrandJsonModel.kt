/*
 * Serializable payment brand that carries only its string id.
 */
package com.obsatro.sdk.search.online.internal

import kotlinx.serialization.Serializable

@Serializable
internal data class PaymentBrandJsonModel(val id: String)
