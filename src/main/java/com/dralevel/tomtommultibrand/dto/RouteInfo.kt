/*
 * Holds one route's summary as a kotlinx-serializable value, with distance and duration kept as
 * strings and distanceFromUser as its only nullable field.
 */
package com.dralevel.tomtommultibrand.dto

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding needs every key, including distanceFromUser, which may be
 * null but not absent.
 */
@Serializable
data class RouteInfo(
    val id: String,
    val distance: String,
    val distanceFromUser: String?,
    val duration: String,
    val favouriteCount: Int,
    val image: String,
    val isFavourited: Boolean,
    val isSaved: Boolean,
    val title: String,
    val type: String,
    val starRating: Float,
    val reviewCount: Int
) {
    // Empty placeholder; every field stays required when deserializing.
    constructor() : this("", "", null, "", 0, "", false, false, "", "", 0F, 0)
}
