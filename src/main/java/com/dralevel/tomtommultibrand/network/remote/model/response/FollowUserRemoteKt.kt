/*
 * Turns a parsed follow user into the FollowUser DTO; only name and username are defaulted, to
 * empty strings, and other fields pass through unchanged.
 */
package com.dralevel.tomtommultibrand.network.remote.model.response

import com.dralevel.tomtommultibrand.dto.FollowUser

fun FollowUserRemote.toDto(): FollowUser {
    return FollowUser(
        userId = this.userId,
        name = this.name ?: "",
        currentUserFollows = this.currentUserFollows,
        followsMe = this.followsMe,
        username = this.username ?: "",
        profileImageUrl = this.profileImageUrl,
        profileImagePlaceholder = this.profileImagePlaceholder
    )
}
