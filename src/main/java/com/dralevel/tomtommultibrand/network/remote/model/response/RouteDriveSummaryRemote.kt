/*
 * Gson response model for a drive summary: a title, start and end points, and two location lists
 * whose elements may themselves be null.
 */
package com.dralevel.tomtommultibrand.network.remote.model.response

import com.google.gson.annotations.SerializedName

data class RouteDriveSummaryRemote(
    @SerializedName("title")
    val title: String?,
    @SerializedName("startPoint")
    val startPoint: LocationDriveSummaryRemote?,
    @SerializedName("endPoint")
    val endPoint: LocationDriveSummaryRemote?,
    @SerializedName("route")
    val route: List<LocationDriveSummaryRemote?>?,
    @SerializedName("routePoints")
    val routePoints: List<LocationDriveSummaryRemote?>?,
)
