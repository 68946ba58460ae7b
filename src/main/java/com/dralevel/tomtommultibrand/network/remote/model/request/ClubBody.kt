/*
 * Gson request body with five string club fields, each declared non-null, serialized under the
 * same key names.
 */
package com.dralevel.tomtommultibrand.network.remote.model.request

import com.google.gson.annotations.SerializedName

class ClubBody(
    @SerializedName("clubName") val clubName: String,
    @SerializedName("clubEntry") val clubEntry: String,
    @SerializedName("clubSize") val clubSize: String,
    @SerializedName("clubType") val clubType: String,
    @SerializedName("clubLocation") val clubLocation: String
)
