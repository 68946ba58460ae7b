/*
 * Home screen response in which every field is nullable, so a missing key stays null until toDto
 * in HomeInfoRemoteKt supplies a default.
 */
package com.dralevel.tomtommultibrand.network.remote.model.response

import com.google.gson.annotations.SerializedName

/**
 * goalAchievements maps a string key to a boolean flag, and featuredRoutes holds nested route
 * items that are converted on their own.
 */
data class HomeInfoRemote(
    @SerializedName("featuredRoutes")
    val featuredRoutes: List<RouteInfoRemote>?,
    @SerializedName("hasActiveSubscription")
    val hasActiveSubscription: Boolean?,
    @SerializedName("subscriptionUrl")
    val subscriptionUrl: String?,
    @SerializedName("goalSet")
    val goalSet: Boolean?,
    @SerializedName("goalPercentage")
    val goalPercentage: Float?,
    @SerializedName("goalAmount")
    val goalAmount: Float?,
    @SerializedName("goalAmountString")
    val goalAmountString: String?,
    @SerializedName("goalAchievements")
    val goalAchievements: Map<String, Boolean>?
)
