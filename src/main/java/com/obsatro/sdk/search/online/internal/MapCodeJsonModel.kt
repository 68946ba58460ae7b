/*
 * Serializable map code; type is required, the three string parts default to null.
 */
package com.obsatro.sdk.search.online.internal

import kotlinx.serialization.Serializable

@Serializable
internal data class MapCodeJsonModel(
    val type: MapCodeTypeJsonModel,
    val fullMapCode: String? = null,
    val territory: String? = null,
    val code: String? = null,
)
