/*
 * Describes a media item as read from JSON, keyed by the SerializedName names.
 */
package com.dralevel.tomtommultibrand.network.remote.model.response

import com.google.gson.annotations.SerializedName

/**
 * Unlike MeRemote, it carries no Serializable annotation and declares all fields non-null.
 */
data class MediaRemote(
    @SerializedName("id") val id: String,
    @SerializedName("userId") val userId: String,
    @SerializedName("size") val size: Int,
    @SerializedName("type") val type: String,
    @SerializedName("mime") val mime: String,
    @SerializedName("thumbUrl") val thumbUrl: String,
    @SerializedName("mainUrl") val mainUrl: String
)
