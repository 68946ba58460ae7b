/*
 * Converts profile response models into domain DTOs so callers get no nulls for the nullable
 * fields. Null strings become "" and null lists become emptyList(). The nested history and
 * achievements models are converted by the functions below.
 */
package com.dralevel.tomtommultibrand.network.remote.model.response

import com.dralevel.tomtommultibrand.dto.PublicProfile
import com.dralevel.tomtommultibrand.dto.PublicProfileAchievements
import com.dralevel.tomtommultibrand.dto.PublicProfileHistory
import com.dralevel.tomtommultibrand.dto.sealed.MilestonesType

fun PublicProfileRemote.toDto() = PublicProfile(
    id = id ?: "",
    name = name ?: "",
    username = username ?: "",
    email = email ?: "",
    description = description ?: "",
    website = website ?: "",
    interests = emptyList(),
    city = city ?: "",
    photoUrl = photoUrl ?: "",
    coverPhotoUrl = coverPhotoUrl ?: "",
    isFounderMember = isFounderMember,
    userRanking = userRanking,
    youtube = youtube,
    facebook = facebook,
    instagram = instagram,
    history = history.toDto(),
    activityImages = activityImages?.map { it.toDto() } ?: emptyList(),
    followerCount = followerCount,
    followingCount = followingCount,
    achievements = achievements.toDto(),
    shareUrl = shareUrl,
    currentUserFollows = currentUserFollows,
    followsMe = followsMe
)

/**
 * Copies each value one to one. Miles and kilometres both come from the response, and neither is
 * computed from the other.
 */
fun PublicProfileHistoryRemote.toDto() = PublicProfileHistory(
    totalDistanceMi = totalDistanceMi,
    totalDistanceKm = totalDistanceKm,
    totalTime = totalTime,
    altitudeLow = altitudeLow,
    altitudeHigh = altitudeHigh
)

/**
 * Each milestones entry becomes one MilestonesType through set(key, value), in iteration order. A
 * null milestones gives an empty list.
 */
fun PublicProfileAchievementsRemote.toDto() = PublicProfileAchievements(
    milestones = milestones?.map { MilestonesType.set(it.key, it.value) } ?: emptyList()
)
