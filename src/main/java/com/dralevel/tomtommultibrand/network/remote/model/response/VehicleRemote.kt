/*
 * Gson response model for a vehicle, with each property filled from the JSON key named in its
 * SerializedName annotation.
 */
package com.dralevel.tomtommultibrand.network.remote.model.response

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a missing or null key leaves it null instead of failing to parse;
 * toDto later replaces those nulls with empty values.
 */
data class VehicleRemote(
    @SerializedName("id") val id: String?,
    @SerializedName("userId") val userId: String?,
    @SerializedName("make") val make: String?,
    @SerializedName("model") val model: String?,
    @SerializedName("modelYear") val modelYear: String?,
    @SerializedName("trim") val trim: String?,
    @SerializedName("nickname") val nickname: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("color") val color: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("mainPhoto") val mainPhoto: RouteDetailImagesRemote?,
    @SerializedName("images") val images: List<RouteDetailImagesRemote>?
)
