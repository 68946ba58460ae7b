/*
 * Holds one user in a follow relation as Gson reads it: the id, both follow flags and the image
 * fields are declared non-null, while name and username are nullable.
 */
package com.dralevel.tomtommultibrand.network.remote.model.response

import com.google.gson.annotations.SerializedName

data class FollowUserRemote(
    @SerializedName("userId")
    val userId: String,
    @SerializedName("name")
    val name: String?,
    @SerializedName("currentUserFollows")
    val currentUserFollows: Boolean,
    @SerializedName("followsMe")
    val followsMe: Boolean,
    @SerializedName("username")
    val username: String?,
    @SerializedName("profileImageUrl")
    val profileImageUrl: String,
    @SerializedName("profileImagePlaceholder")
    val profileImagePlaceholder: String
)
