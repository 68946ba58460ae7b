/*
 * Holds milestone and ranking achievements as two lists, each empty unless supplied.
 */
package com.dralevel.tomtommultibrand.dto

import com.dralevel.tomtommultibrand.dto.sealed.MilestonesType
import com.dralevel.tomtommultibrand.dto.sealed.RankingType

data class Achievements(
    val milestones: List<MilestonesType> = emptyList(),
    val rankings: List<RankingType> = emptyList(),
)
