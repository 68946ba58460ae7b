/*
 * Serializable time of day with required hour and minutes and an optional date.
 */
package com.obsatro.sdk.search.online.internal

import kotlinx.serialization.Serializable

@Serializable
internal data class TimeJsonModel(
    val date: String? = null,
    val hour: Int,
    val minutes: Int,
)
