/*
 * Gson maps a public profile response onto this model, and the toDto extension turns it into a
 * PublicProfile. The nullable properties are the ones toDto replaces with empty strings or empty
 * lists. The non-null properties are passed through unchanged.
 */
package com.dralevel.tomtommultibrand.network.remote.model.response

import com.google.gson.annotations.SerializedName

/**
 * Property names must match the JSON keys in the SerializedName annotations. The nested history
 * and achievements objects are converted by their own toDto functions. Each activityImages element
 * is mapped through RouteDetailImagesRemote.toDto.
 */
data class PublicProfileRemote(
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
    @SerializedName("interests")
    val interests: List<String>?,
    @SerializedName("city")
    val city: String?,
    @SerializedName("photoUrl")
    val photoUrl: String?,
    @SerializedName("coverPhotoUrl")
    val coverPhotoUrl: String?,
    @SerializedName("isFounderMember")
    val isFounderMember: Boolean,
    @SerializedName("userRanking")
    val userRanking: String,
    @SerializedName("youtube")
    val youtube: String,
    @SerializedName("facebook")
    val facebook: String,
    @SerializedName("instagram")
    val instagram: String,
    @SerializedName("history")
    val history: PublicProfileHistoryRemote,
    @SerializedName("activityImages")
    val activityImages: List<RouteDetailImagesRemote>?,
    @SerializedName("followerCount")
    val followerCount: Int,
    @SerializedName("followingCount")
    val followingCount: Int,
    @SerializedName("achievements")
    val achievements: PublicProfileAchievementsRemote,
    @SerializedName("shareUrl")
    val shareUrl: String,
    @SerializedName("currentUserFollows")
    val currentUserFollows: Boolean,
    @SerializedName("followsMe")
    val followsMe: Boolean
)
