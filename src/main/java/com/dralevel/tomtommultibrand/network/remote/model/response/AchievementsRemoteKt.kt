/*
 * Turns an achievements response into the Achievements DTO by passing each milestone and ranking
 * map entry, key and flag, to its type's set factory.
 */
@file:JvmName("AchievementsRemoteKt")

package com.dralevel.tomtommultibrand.network.remote.model.response

import com.dralevel.tomtommultibrand.dto.Achievements
import com.dralevel.tomtommultibrand.dto.sealed.MilestonesType
import com.dralevel.tomtommultibrand.dto.sealed.RankingType

fun AchievementsRemote.toDto(): Achievements {
    // A null map gives an empty list, and list order follows the map's iteration order.
    val milestones: List<MilestonesType> = this.milestones?.map { milestone ->
        MilestonesType.set(milestone.key, milestone.value)
    } ?: emptyList()

    val rankings: List<RankingType> = this.rankings?.map { ranking ->
        RankingType.set(ranking.key, ranking.value)
    } ?: emptyList()

    return Achievements(milestones, rankings)
}
