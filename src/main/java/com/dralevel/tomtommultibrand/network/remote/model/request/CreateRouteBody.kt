/*
 * Gson request body for a route: title, description, visibility and an ordered list of
 * CustomRouteBody points.
 */
package com.dralevel.tomtommultibrand.network.remote.model.request

import com.google.gson.annotations.SerializedName

class CreateRouteBody(
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String,
    @SerializedName("visibility") val visibility: String,
    @SerializedName("route") val route: List<CustomRouteBody>
)
