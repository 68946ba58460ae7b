/*
 * Converts ProfileUserStateKey objects to and from their exact names, so toValue followed by
 * toProfileUserStateKey returns the same object.
 */
@file:JvmName("ProfileUserStateKeyKt")

package com.dralevel.tomtommultibrand.dto.sealed

/**
 * Matching is case-sensitive: any other spelling, such as "garage", yields null instead of
 * throwing.
 */
fun String.toProfileUserStateKey(): ProfileUserStateKey? {
    return when (this) {
        "Garage" -> ProfileUserStateKey.Garage
        "Routes" -> ProfileUserStateKey.Routes
        "Followers" -> ProfileUserStateKey.Followers
        "Following" -> ProfileUserStateKey.Following
        else -> null
    }
}


fun ProfileUserStateKey.toValue(): String {
    return when (this) {
        ProfileUserStateKey.Garage -> "Garage"
        ProfileUserStateKey.Routes -> "Routes"
        ProfileUserStateKey.Followers -> "Followers"
        ProfileUserStateKey.Following -> "Following"
    }
}
