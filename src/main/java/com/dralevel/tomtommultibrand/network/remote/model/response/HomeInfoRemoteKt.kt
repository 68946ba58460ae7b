/*
 * Builds HomeInfo from the home response, replacing each null with a default: an empty list or
 * string, false, or 0f.
 */
@file:JvmName("HomeInfoRemoteKt")

package com.dralevel.tomtommultibrand.network.remote.model.response

import com.dralevel.tomtommultibrand.dto.HomeInfo
import com.dralevel.tomtommultibrand.dto.sealed.MilestonesType

/**
 * Each goalAchievements entry becomes MilestonesType.set(key, value) in map iteration order, so
 * {"a": true} yields one element.
 */
fun HomeInfoRemote.toDto(): HomeInfo = HomeInfo(
    featuredRoutes = featuredRoutes?.map { it.toDto() } ?: emptyList(),
    hasActiveSubscription = hasActiveSubscription ?: false,
    subscriptionUrl = subscriptionUrl ?: "",
    goalSet = goalSet ?: false,
    goalPercentage = goalPercentage ?: 0f,
    goalAmount = goalAmount ?: 0f,
    goalAmountString = goalAmountString ?: "",
    goalAchievements = goalAchievements?.entries?.map { MilestonesType.set(it.key, it.value) } ?: listOf(),
)
