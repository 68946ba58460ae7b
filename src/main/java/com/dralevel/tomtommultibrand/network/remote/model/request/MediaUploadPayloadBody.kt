/*
 * Describes one upload as a MIME type, a type label and base64-encoded content, and Gson
 * serializes all three.
 */
package com.dralevel.tomtommultibrand.network.remote.model.request

import com.google.gson.annotations.SerializedName

data class MediaUploadPayloadBody(
    @SerializedName("mime")
    val mime: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("base64data")
    val base64data: String
)
