/*
 * Serializable autocomplete response whose segments list is optional and defaults to null when the
 * JSON omits it.
 */
package com.obsatro.sdk.search.online.internal

import kotlinx.serialization.Serializable

@Serializable
internal data class AutocompleteResultsJsonModel(
    val segments: List<AutocompleteSegmentJsonModel>? = null,
)
