/*
 * Gson response model for a club's name, entry, size, type and location, all nullable strings with
 * JSON keys matching the property names.
 */
package com.dralevel.tomtommultibrand.network.remote.model.response

import com.google.gson.annotations.SerializedName

data class ClubRemote(
	@SerializedName("clubName") val clubName: String?,
	@SerializedName("clubEntry") val clubEntry: String?,
	@SerializedName("clubSize") val clubSize: String?,
	@SerializedName("clubType") val clubType: String?,
	@SerializedName("clubLocation") val clubLocation: String?
)
