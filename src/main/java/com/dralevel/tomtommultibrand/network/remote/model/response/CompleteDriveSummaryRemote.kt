/*
 * Gson model pairing one drive summary with an optional list of drives pending review.
 */
package com.dralevel.tomtommultibrand.network.remote.model.response

import com.google.gson.annotations.SerializedName

data class CompleteDriveSummaryRemote(
	@SerializedName("drive") val drive: DriveSummaryRemote,
	@SerializedName("drivesPendingReview") val drivesPendingReview: List<DrivePendingReviewRemote>?
)
