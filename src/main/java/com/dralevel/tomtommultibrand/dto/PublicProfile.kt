/*
 * Bundles one user's public profile into an immutable data class: identity text, social links,
 * interests, images, follower counts, history, achievements and two follow flags.
 */
package com.dralevel.tomtommultibrand.dto

/**
 * Every parameter has a default (empty strings, empty lists, zero counts, false flags and default
 * nested objects), so a no-argument instance can be built and then filled in with copy.
 */
data class PublicProfile(
    val id: String = "",
    val name: String = "",
    val username: String = "",
    val email: String = "",
    val description: String = "",
    val website: String = "",
    val interests: List<String> = emptyList(),
    val city: String = "",
    val photoUrl: String = "",
    val coverPhotoUrl: String = "",
    val isFounderMember: Boolean = false,
    val userRanking: String = "",
    val youtube: String = "",
    val facebook: String = "",
    val instagram: String = "",
    val history: PublicProfileHistory = PublicProfileHistory(),
    val activityImages: List<RouteDetailImages> = emptyList(),
    val followerCount: Int = 0,
    val followingCount: Int = 0,
    val achievements: PublicProfileAchievements = PublicProfileAchievements(),
    val shareUrl: String = "",
    val currentUserFollows: Boolean = false,
    val followsMe: Boolean = false,
)
