/*
 * Serializable feedback event that records its type, the result's id and list position, and a
 * nullable result source.
 */
package com.obsatro.sdk.search.online.internal

import kotlinx.serialization.Serializable

@Serializable
internal data class FeedbackEventJsonModel(
    val type: FeedbackEventTypeJsonModel,
    val resultId: String,
    val position: Int,
    val resultSource: ServiceAppType?,
)
