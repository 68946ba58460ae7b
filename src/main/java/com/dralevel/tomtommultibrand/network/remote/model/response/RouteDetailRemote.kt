/*
 * Maps the JSON body of one route detail response into a single immutable value, with Gson
 * matching each field through its @SerializedName key. It nests RouteDetailImagesRemote entries
 * under images, RouteLocationRemote points under route and one RouteDetailAuthorRemote under
 * author. Every field except author is declared nullable, so a key absent from the JSON comes
 * through as null.
 */
package com.dralevel.tomtommultibrand.network.remote.model.response

import com.google.gson.annotations.SerializedName

/**
 * Gson picks each value by the annotation key rather than the Kotlin property name, so a property
 * can be renamed freely, but editing an annotation string changes which JSON key it reads.
 * Distance, duration, twisty, pace and fuelStops are read as strings, not numbers. The rating
 * breakdown arrives as starRating and reviewCount plus five separate per-star counts.
 */
data class RouteDetailRemote(
    @SerializedName("adrenaline")
    val adrenaline: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("distance")
    val distance: String?,
    @SerializedName("duration")
    val duration: String?,
    @SerializedName("endAddress")
    val endAddress: String?,
    @SerializedName("favouriteCount")
    val favouriteCount: Int?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("image")
    val image: String?,
    @SerializedName("images")
    val images: List<RouteDetailImagesRemote>?,
    @SerializedName("isFavourited")
    val isFavourited: Boolean?,
    @SerializedName("isSaved")
    val isSaved: Boolean?,
    @SerializedName("poiTags")
    val poiTags: List<String>?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("shareLink")
    val shareLink: String?,
    @SerializedName("starRating")
    val starRating: Float?,
    @SerializedName("reviewCount")
    val reviewCount: Int?,
    @SerializedName("review1StarCount")
    val review1StarCount: Int?,
    @SerializedName("review2StarCount")
    val review2StarCount: Int?,
    @SerializedName("review3StarCount")
    val review3StarCount: Int?,
    @SerializedName("review4StarCount")
    val review4StarCount: Int?,
    @SerializedName("review5StarCount")
    val review5StarCount: Int?,
    @SerializedName("route")
    val route: List<RouteLocationRemote>?,
    @SerializedName("style")
    val style: String?,
    @SerializedName("warnings")
    val warnings: List<String>?,
    @SerializedName("twisty")
    val twisty: String?,
    @SerializedName("pace")
    val pace: String?,
    @SerializedName("theme")
    val theme: String?,
    @SerializedName("goodToKnow")
    val goodToKnow: List<String>?,
    @SerializedName("roadType")
    val roadType: List<String>?,
    @SerializedName("fuelStops")
    val fuelStops: String?,
    @SerializedName("author")
    val author: RouteDetailAuthorRemote,
)
