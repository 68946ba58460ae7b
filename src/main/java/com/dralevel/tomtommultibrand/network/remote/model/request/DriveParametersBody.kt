/*
 * Gson request body bundling tracked points, image ids and an optional review; the galleryImagesId
 * property is sent under the key "galleryImages".
 */
package com.dralevel.tomtommultibrand.network.remote.model.request

import com.google.gson.annotations.SerializedName

data class DriveParametersBody(
    @SerializedName("routeData") val routeData: List<DriveTrackerBody>,
    @SerializedName("galleryImages") val galleryImagesId: List<String>,
    @SerializedName("review") val review: CompletionReviewBody?
)
