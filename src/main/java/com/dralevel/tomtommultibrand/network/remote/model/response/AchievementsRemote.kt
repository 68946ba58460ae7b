/*
 * Gson response model for achievements: two nullable maps from string keys to boolean flags.
 */
package com.dralevel.tomtommultibrand.network.remote.model.response

import com.google.gson.annotations.SerializedName

data class AchievementsRemote(
	@SerializedName("milestones") val milestones: Map<String, Boolean>?,
	@SerializedName("rankings") val rankings: Map<String, Boolean>?
)
