/*
 * Gson response model for one route in a list, with each JSON key mapped onto a Kotlin property of
 * the same name.
 */
package com.dralevel.tomtommultibrand.network.remote.model.response

import com.google.gson.annotations.SerializedName

/**
 * Only distanceFromUser is nullable, and RouteInfoRemote.toDto passes every field on without
 * defaults.
 */
data class RouteInfoRemote (
    @SerializedName("id")
    val id : String,
    @SerializedName("distance")
    val distance : String,
    @SerializedName("distanceFromUser")
    val distanceFromUser : String?,
    @SerializedName("duration")
    val duration : String,
    @SerializedName("favouriteCount")
    val favouriteCount : Int,
    @SerializedName("image")
    val image : String,
    @SerializedName("isFavourited")
    val isFavourited : Boolean,
    @SerializedName("isSaved")
    val isSaved : Boolean,
    @SerializedName("title")
    val title : String,
    @SerializedName("type")
    val type : String,
    @SerializedName("starRating")
    val starRating : Float,
    @SerializedName("reviewCount")
    val reviewCount : Int
)
