/*
 * Gson reads one image entry of a route detail response from JSON into this value.
 */
package com.dralevel.tomtommultibrand.network.remote.model.response

import com.google.gson.annotations.SerializedName

/**
 * Only id is declared nullable; the other three strings are not.
 */
data class RouteDetailImagesRemote(
    @SerializedName("id")
    val id: String?,
    @SerializedName("placeholder")
    val placeholder: String,
    @SerializedName("thumbnail")
    val thumbnail: String,
    @SerializedName("image")
    val image: String,
)
