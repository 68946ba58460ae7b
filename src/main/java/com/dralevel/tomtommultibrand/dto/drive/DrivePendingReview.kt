package com.dralevel.tomtommultibrand.dto.drive

import kotlinx.serialization.Serializable

/**
 * Lightweight drive reference for the "pending review" queue.
 *
 * @param id   Drive identifier.
 * @param name Drive name.
 */
@Serializable
data class DrivePendingReview(
    val id: String,
    val name: String
) {
    /**
     * No-argument form: id and name are empty strings, never null.
     */
    constructor() : this("", "")
}
