/*
 * Serializable record of one route review: author, rating, comment and creation time.
 */
package com.dralevel.tomtommultibrand.dto

import kotlinx.serialization.Serializable

@Serializable
data class RouteReviewItem(
    val id: String,
    val authorName: String,
    val authorProfilePicture: RouteReviewAuthorData,
    val rating: Int,
    val comment: String,
    val createdAt: String,
) {
    /**
     * Blank instance with empty strings, a default author object and rating 0.
     */
    constructor() : this("", "", RouteReviewAuthorData(), 0, "", "")
}
