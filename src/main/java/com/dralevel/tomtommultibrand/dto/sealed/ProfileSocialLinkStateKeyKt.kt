/*
 * Maps ProfileSocialLinkStateKey objects to and from their exact names, so toValue followed by
 * toProfileSocialLinkStateKey gives back the same object.
 */
@file:JvmName("ProfileSocialLinkStateKeyKt")

package com.dralevel.tomtommultibrand.dto.sealed

/**
 * Matching is exact and case-sensitive, so "website" or " Website" returns null rather than
 * throwing.
 */
fun String.toProfileSocialLinkStateKey(): ProfileSocialLinkStateKey? {
    return when (this) {
        "Website" -> ProfileSocialLinkStateKey.Website
        "Facebook" -> ProfileSocialLinkStateKey.Facebook
        "Youtube" -> ProfileSocialLinkStateKey.Youtube
        "Instagram" -> ProfileSocialLinkStateKey.Instagram
        else -> null
    }
}

fun ProfileSocialLinkStateKey.toValue(): String {
    return when (this) {
        ProfileSocialLinkStateKey.Website -> "Website"
        ProfileSocialLinkStateKey.Facebook -> "Facebook"
        ProfileSocialLinkStateKey.Youtube -> "Youtube"
        ProfileSocialLinkStateKey.Instagram -> "Instagram"
    }
}
