/*
 * Holds one string, which Gson writes under the snake_case key profile_cover_photo.
 */
package com.dralevel.tomtommultibrand.network.remote.model.request

import com.google.gson.annotations.SerializedName

class UpdateCoverImageBody(
    @SerializedName("profile_cover_photo")
    val profileCoverPhoto: String
)
