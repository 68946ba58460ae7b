/*
 * Holds the placeholder text and image string for a review author's picture, as parsed from JSON.
 */
package com.dralevel.tomtommultibrand.network.remote.model.response

import com.google.gson.annotations.SerializedName

data class RouteReviewAuthorDataRemote(
    @SerializedName("placeholder")
    val placeholder: String,
    @SerializedName("image")
    val image: String
)
