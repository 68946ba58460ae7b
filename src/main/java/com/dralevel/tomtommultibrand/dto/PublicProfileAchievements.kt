/*
 * Holds a list of milestone values, which is empty when built without arguments.
 */
package com.dralevel.tomtommultibrand.dto

import com.dralevel.tomtommultibrand.dto.sealed.MilestonesType

data class PublicProfileAchievements(
    val milestones: List<MilestonesType> = emptyList()
)
