package com.dralevel.tomtommultibrand.dto.drive

import kotlinx.serialization.Serializable

/**
 * Summary of a completed drive together with the drives awaiting review.
 */
@Serializable
data class CompleteDriveSummary(
    val drive: DriveSummary,
    /**
     * Drives that are still pending review by the driver.
     */
    val drivesPendingReview: List<DrivePendingReview>
) {
    /**
     * No-argument form: a default DriveSummary and an empty, non-null pending-review list.
     */
    constructor() : this(DriveSummary(), emptyList())
}
