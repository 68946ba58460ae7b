/*
 * Maps drive-tracking and completion-review objects to their request bodies.
 */
package com.dralevel.tomtommultibrand.network.remote.model.request

import com.dralevel.tomtommultibrand.dto.CompletionReview
import com.dralevel.tomtommultibrand.dto.DriveTracker
import java.util.Locale

fun DriveTracker.toBody(): DriveTrackerBody {
    // Round the speed to two decimals
    val speedCleaned = String.format(Locale.ROOT, "%.2f", this.speed).toDouble()

    // Latitude and longitude are sent as strings, while the speed stays a number.
    return DriveTrackerBody(
        speed = speedCleaned,
        latitude = this.latitude.toString(),
        longitude = this.longitude.toString(),
        timestamp = this.timestamp
    )
}

fun CompletionReview.toBody(): CompletionReviewBody {
    return CompletionReviewBody(this.rating, this.comment)
}
