package com.dralevel.tomtommultibrand.dto

/**
 * Every field has a default, so FollowUser() builds with no arguments.
 */
data class FollowUser(
    val userId: String = "",
    val name: String = "",
    val currentUserFollows: Boolean = false, // Whether the current user is following this user
    val followsMe: Boolean = false, // Whether this user is following the current user
    val username: String = "",
    val profileImageUrl: String = "",
    val profileImagePlaceholder: String = ""
)
