/*
 * Gson model for a drive awaiting review, with a nullable id and name.
 */
package com.dralevel.tomtommultibrand.network.remote.model.response

import com.google.gson.annotations.SerializedName

data class DrivePendingReviewRemote(
	@SerializedName("id") val id: String?,
	@SerializedName("name") val name: String?
)
