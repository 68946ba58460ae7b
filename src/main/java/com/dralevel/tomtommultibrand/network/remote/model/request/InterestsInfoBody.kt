/*
 * Sends a required list of interests along with an optional free-text otherInterests string.
 */
package com.dralevel.tomtommultibrand.network.remote.model.request

import com.google.gson.annotations.SerializedName

data class InterestsInfoBody(
    @SerializedName("interests")
    val interests: List<String>,
    @SerializedName("otherInterests")
    val otherInterests: String?
)
