/*
 * Holds a user's profile as strings plus a list of interests, and Gson writes each under a key
 * that matches its property name.
 */
package com.dralevel.tomtommultibrand.network.remote.model.request

import com.google.gson.annotations.SerializedName

/**
 * All ten properties are non-nullable, so a Kotlin caller must give a value for each of them when
 * building the body.
 */
class UserInfoBody(
    @SerializedName("username")
    val username: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("email")
    val email: String,
    @SerializedName("interests")
    val interests: List<String>,
    @SerializedName("description")
    val description: String,
    @SerializedName("instagram")
    val instagram: String,
    @SerializedName("website")
    val website: String,
    @SerializedName("facebook")
    val facebook: String,
    @SerializedName("youtube")
    val youtube: String,
    @SerializedName("city")
    val city: String
)
