/*
 * Supplies a fixed composable that renders MilestonesContent with a hand-built Achievements of six
 * milestones and six rankings, each made by its type's set function from a key string and a status
 * flag.
 */
package com.dralevel.tomtommultibrand.ui.screens.milestones

import androidx.compose.runtime.Composable
import com.dralevel.tomtommultibrand.dto.Achievements
import com.dralevel.tomtommultibrand.dto.sealed.MilestonesType
import com.dralevel.tomtommultibrand.dto.sealed.RankingType

// Internal object to hold cached composable lambdas
internal object ComposableSingletonsMilestonesScreenKt1 {
    /**
     * Starts from a default Achievements and copies in only milestones and rankings, so every
     * other field keeps its default; milestone flags alternate for three true and three false,
     * while rankings have four true and two false, so both states appear on screen.
     */
    val lambda_1: @Composable () -> Unit = {
        MilestonesContent(
            achievements = Achievements().copy(
                milestones = listOf(
                    MilestonesType.set("MILESTONE_GREAT_ST_BERNARD_PASS", true),
                    MilestonesType.set("MILESTONE_MONACO_GRAND_PRIX", false),
                    MilestonesType.set("MILESTONE_GREAT_OCEAN_ROAD", true),
                    MilestonesType.set("MILESTONE_JAPANESE_ALPS", false),
                    MilestonesType.set("MILESTONE_NC500", true),
                    MilestonesType.set("MILESTONE_CARRETERA_AUSTRAL", false)
                ),
                rankings = listOf(
                    RankingType.set("RANKING_DRIVER", status = true),
                    RankingType.set("RANKING_PRO", status = false),
                    RankingType.set("RANKING_CHAMPION", status = true),
                    RankingType.set("RANKING_HERO", status = false),
                    RankingType.set("RANKING_ICON", status = true),
                    RankingType.set("RANKING_LEGEND", status = true)
                )

            )
        )
    }
}
