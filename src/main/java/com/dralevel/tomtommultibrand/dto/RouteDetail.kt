/*
 * Holds the full detail of one route as a kotlinx.serialization value: text fields, counts and
 * ratings, plus nested RouteDetailImages, CustomRoute and RouteDetailAuthor values.
 */
package com.dralevel.tomtommultibrand.dto

import kotlinx.serialization.Serializable

/**
 * No primary-constructor property has a default, so the generated serializer requires all 32 keys.
 * Distance, duration and fuelStops are kept as raw strings. The five per-star counts are separate
 * Ints, and nothing here ties them to reviewCount or starRating.
 */
@Serializable
data class RouteDetail(
    val adrenaline: String,
    val description: String,
    val distance: String,
    val duration: String,
    val endAddress: String,
    val favouriteCount: Int,
    val id: String,
    val image: String,
    val images: List<RouteDetailImages>,
    val isFavourited: Boolean,
    val isSaved: Boolean,
    val poiTags: List<String>,
    val title: String,
    val type: String,
    val shareLink: String,
    val starRating: Float,
    val reviewCount: Int,
    val review1StarCount: Int,
    val review2StarCount: Int,
    val review3StarCount: Int,
    val review4StarCount: Int,
    val review5StarCount: Int,
    val route: List<CustomRoute>,
    val style: String,
    val warnings: List<String>,
    val twisty: String,
    val pace: String,
    val theme: String,
    val goodToKnow: List<String>,
    val roadType: List<String>,
    val fuelStops: String,
    val author: RouteDetailAuthor
) {
    // Empty placeholder; every field is still required when deserializing.
    constructor() : this(
        "", "", "", "", "", 0, "", "", emptyList(), false, false, emptyList(), "", "",
        "", 0.0f, 0, 0, 0, 0, 0, 0, emptyList(), "", emptyList(), "", "", "",
        emptyList(), emptyList(), "", RouteDetailAuthor()
    )
}
