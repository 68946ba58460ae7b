/*
 * Serializable wrapper around a list of route reviews.
 */
package com.dralevel.tomtommultibrand.dto

import kotlinx.serialization.Serializable

@Serializable
data class RouteReviewItemInfo(
    val reviews: List<RouteReviewItem>,
) {
    /**
     * Defaults to no reviews.
     */
    constructor() : this(emptyList())
}
