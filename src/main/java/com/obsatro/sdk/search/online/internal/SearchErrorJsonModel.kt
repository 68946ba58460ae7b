/*
 * Serializable JSON model for an online search error; the HTTP status code is optional.
 */
package com.obsatro.sdk.search.online.internal

import kotlinx.serialization.Serializable

@Serializable
internal data class SearchErrorJsonModel(
    val errorText: String,
    val detailedError: DetailedErrorJsonModel,
    val httpStatusCode: Int? = null,
)
