package com.dralevel.tomtommultibrand.dto

import kotlinx.serialization.Serializable

/**
 * Neither field is nullable, so a JSON null for either fails decoding.
 */
@Serializable
data class RouteReviewAuthorData(
    val placeholder: String,
    val image: String
) {
    // Empty placeholder; both fields stay required when deserializing.
    constructor() : this("", "")
}
