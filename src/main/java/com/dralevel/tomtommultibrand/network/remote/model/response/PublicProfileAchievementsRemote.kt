/*
 * Wraps a nullable map from milestone keys to Boolean flags for a public profile.
 */
package com.dralevel.tomtommultibrand.network.remote.model.response

import com.google.gson.annotations.SerializedName

data class PublicProfileAchievementsRemote(
    @SerializedName("milestones")
    val milestones: Map<String, Boolean>?
)
