/*
 * Serializable payment option; when brands is missing from the input it decodes as an empty list.
 */
package com.obsatro.sdk.search.online.internal

import kotlinx.serialization.Serializable

@Serializable
internal data class EvSearchPaymentOptionJsonModel(
    val brands: List<BrandJsonModel> = emptyList(),
) {
    companion object
}
