package com.dralevel.tomtommultibrand.network.remote.model.response

import com.google.gson.annotations.SerializedName

/**
 * averageSpeed, distance and time are kept as strings, exactly as the server sends them.
 */
data class DriveSummaryRemote(
	@SerializedName("id") val id: String?,
	@SerializedName("userId") val userId: String?,
	@SerializedName("routeId") val routeId: String?,
	@SerializedName("status") val status: String?,
	@SerializedName("averageSpeed") val averageSpeed: String?,
	@SerializedName("distance") val distance: String?,
	@SerializedName("time") val time: String?,
	@SerializedName("image") val image: String?,
	@SerializedName("route") val route: RouteDriveSummaryRemote,
	@SerializedName("date") val date: String?,
	@SerializedName("galleryImages") val galleryImages: List<RouteDetailImagesRemote>?
)
