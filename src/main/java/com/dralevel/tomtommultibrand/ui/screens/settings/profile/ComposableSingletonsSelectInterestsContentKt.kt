/*
 * Provides two shared composables for the interest-selection UI. One is a search icon drawn from
 * the ic_mivia_map_search drawable with an accessibility label. The other renders
 * SelectInterestsContent with fixed sample data and empty cancel and save callbacks, so neither
 * action has any effect.
 */
package com.dralevel.tomtommultibrand.ui.screens.settings.profile

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.dralevel.tomtommultibrand.R

/**
 * Shared composable lambda instances used by SelectInterestsContent.
 */
internal object `ComposableSingletons$SelectInterestsContentKt` {
    /**
     * contentDescription gives the icon the spoken label "Search Places" for accessibility
     * services.
     */
    internal val lambda_1 = @Composable {
        Icon(
            painter = painterResource(id = R.drawable.ic_mivia_map_search),
            contentDescription = "Search Places"
        )
    }

    internal val lambda_2 = @Composable {
        // interestSelected holds map keys, not labels: "1", "2", "6" and "10" resolve to
        // Agriculture, Automotive, Energy and Media. The 45 ids repeat the same 15 labels three
        // times, so "Agriculture" appears under ids 1, 16 and 31.
        SelectInterestsContent(
            interestSelected = listOf("1", "2", "6", "10"),
            interestList = mapOf(
                "1" to "Agriculture",
                "2" to "Automotive",
                "3" to "Banking",
                "4" to "Construction",
                "5" to "Education",
                "6" to "Energy",
                "7" to "Food",
                "8" to "Health",
                "9" to "IT",
                "10" to "Media",
                "11" to "Retail",
                "12" to "Tourism",
                "13" to "Transport",
                "14" to "Water",
                "15" to "Other",
                "16" to "Agriculture",
                "17" to "Automotive",
                "18" to "Banking",
                "19" to "Construction",
                "20" to "Education",
                "21" to "Energy",
                "22" to "Food",
                "23" to "Health",
                "24" to "IT",
                "25" to "Media",
                "26" to "Retail",
                "27" to "Tourism",
                "28" to "Transport",
                "29" to "Water",
                "30" to "Other",
                "31" to "Agriculture",
                "32" to "Automotive",
                "33" to "Banking",
                "34" to "Construction",
                "35" to "Education",
                "36" to "Energy",
                "37" to "Food",
                "38" to "Health",
                "39" to "IT",
                "40" to "Media",
                "41" to "Retail",
                "42" to "Tourism",
                "43" to "Transport",
                "44" to "Water",
                "45" to "Other"
            ),
            onCancel = {},
            onSave = {}
        )
    }
}
