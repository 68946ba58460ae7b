/*
 * Describes one route review as Gson reads it. Comment is the only nullable field, and its mapper
 * turns a null into an empty string.
 */
package com.dralevel.tomtommultibrand.network.remote.model.response

import com.google.gson.annotations.SerializedName

data class RouteReviewItemRemote(
    @SerializedName("id")
    val id: String,
    @SerializedName("authorName")
    val authorName: String,
    @SerializedName("authorProfilePicture")
    val authorProfilePicture: RouteReviewAuthorDataRemote,
    @SerializedName("rating")
    val rating: Int,
    @SerializedName("comment")
    val comment: String?,
    @SerializedName("createdAt")
    val createdAt: String
)
