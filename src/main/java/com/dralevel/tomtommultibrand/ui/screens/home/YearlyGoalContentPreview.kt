/*
 * Previews YearlyGoalContent on its own, with a 6000km goal at 40 percent and six milestones, four
 * of them reached.
 */
package com.dralevel.tomtommultibrand.ui.screens.home

import androidx.compose.runtime.Composable
import com.dralevel.tomtommultibrand.dto.sealed.MilestonesType

val YearlyGoalContentPreview: @Composable () -> Unit = {
    val allMilestones = arrayOfNulls<MilestonesType>(6).apply {
        // As in the home previews, apply sets status on each instance itself. Here slots 2 and 4
        // are false and the rest are true.
        this[0] = MilestonesType.MILESTONE_CARRETERA_AUSTRAL.apply { status = true }
        this[1] = MilestonesType.MILESTONE_JAPANESE_ALPS.apply { status = true }
        this[2] = MilestonesType.MILESTONE_GREAT_ST_BERNARD_PASS.apply { status = false }
        this[3] = MilestonesType.MILESTONE_PAN_AMERICAN_HIGHWAY.apply { status = true }
        this[4] = MilestonesType.MILESTONE_NC500.apply { status = false }
        this[5] = MilestonesType.MILESTONE_LANDS_END_JOHN_O_GROATS.apply { status = true }
    }.filterNotNull().toList() // Filter out the null values

    YearlyGoalContent(
        goalAmountString = "6000km",
        goalPercent = 40f,
        goalAchievements = allMilestones,
        viewAllClicked = {},
    )
}
