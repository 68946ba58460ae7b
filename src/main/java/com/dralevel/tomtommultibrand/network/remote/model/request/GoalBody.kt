/*
 * Pairs an integer goal distance with its unit string for Gson serialization.
 */
package com.dralevel.tomtommultibrand.network.remote.model.request

import com.google.gson.annotations.SerializedName

data class GoalBody(
    @SerializedName("distance")
    val distance: Int,
    @SerializedName("unit")
    val unit: String,
)
