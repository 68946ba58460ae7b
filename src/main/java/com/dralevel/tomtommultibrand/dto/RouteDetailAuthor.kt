package com.dralevel.tomtommultibrand.dto

import kotlinx.serialization.Serializable

// All fields are required when deserializing; the empty constructor is only for local use.
@Serializable
data class RouteDetailAuthor(
    val isFollowing: Boolean,
    val profilePicture: String,
    val name: String,
    val username: String
) {
    /**
     * Builds a placeholder author who is not followed and has a blank picture, name and username.
     */
    constructor() : this(false, "", "", "")
}
