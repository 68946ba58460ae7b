/*
 * Gson-mapped author summary inside a route detail response. All four fields are declared
 * non-null.
 */
package com.dralevel.tomtommultibrand.network.remote.model.response

import com.google.gson.annotations.SerializedName

data class RouteDetailAuthorRemote(
    @SerializedName("isFollowing")
    val isFollowing: Boolean,
    @SerializedName("profilePicture")
    val profilePicture: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("username")
    val username: String
)
