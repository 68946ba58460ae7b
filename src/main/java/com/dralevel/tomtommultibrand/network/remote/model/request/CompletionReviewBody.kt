/*
 * Gson request body pairing an integer rating with a comment text.
 */
package com.dralevel.tomtommultibrand.network.remote.model.request

import com.google.gson.annotations.SerializedName

data class CompletionReviewBody(
    @SerializedName("rating") val rating: Int,
    @SerializedName("comment") val comment: String
)
