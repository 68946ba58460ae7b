/*
 * Wraps the reviews list of a response; the list itself may be absent.
 */
package com.dralevel.tomtommultibrand.network.remote.model.response

import com.google.gson.annotations.SerializedName

data class RouteReviewItemInfoRemote(
    @SerializedName("reviews")
    val reviews: List<RouteReviewItemRemote>?
)
