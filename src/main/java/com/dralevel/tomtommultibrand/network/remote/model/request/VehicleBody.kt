/*
 * Describes one vehicle with nine string fields and a list of image strings, and Gson writes each
 * under a key equal to its property name.
 */
package com.dralevel.tomtommultibrand.network.remote.model.request

import com.google.gson.annotations.SerializedName

/**
 * modelYear is a String, so it goes out as JSON text, not as a number. mainPhoto is a field apart
 * from the images list.
 */
class VehicleBody(
    @SerializedName("make")
    val make: String,
    @SerializedName("model")
    val model: String,
    @SerializedName("modelYear")
    val modelYear: String,
    @SerializedName("trim")
    val trim: String,
    @SerializedName("color")
    val color: String,
    @SerializedName("nickname")
    val nickname: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("mainPhoto")
    val mainPhoto: String,
    @SerializedName("images")
    val images: List<String>
)
