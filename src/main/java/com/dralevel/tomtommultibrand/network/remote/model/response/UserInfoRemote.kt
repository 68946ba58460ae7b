/*
 * Holds a user profile as read from JSON. Every field is nullable, so any key may be missing or
 * null. The mapper in UserInfoRemoteKt decides the defaults, so a non-null domain field needs no
 * change here.
 */
package com.dralevel.tomtommultibrand.network.remote.model.response

import com.google.gson.annotations.SerializedName

data class UserInfoRemote(
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("username")
    val username: String?,
    @SerializedName("email")
    val email: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("website")
    val website: String?,
    @SerializedName("instagram")
    val instagram: String?,
    @SerializedName("facebook")
    val facebook: String?,
    @SerializedName("youtube")
    val youtube: String?,
    @SerializedName("interests")
    val interests: List<String>?,
    @SerializedName("city")
    val city: String?,
    @SerializedName("photoUrl")
    val photoUrl: String?,
    @SerializedName("coverPhotoUrl")
    val coverPhotoUrl: String?,
)
