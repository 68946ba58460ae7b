/*
 * Renders one achievement in a lazy list as a circular icon that does nothing when tapped. The
 * list passes each row's index, the milestone is looked up in the captured list, and its icon is
 * drawn with theme colours at a fixed 40 dp image size.
 */
package com.dralevel.tomtommultibrand.ui.screens.publicprofile

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.dto.sealed.MilestonesType
import com.dralevel.tomtommultibrand.ui.components.CircleIcon

class AchievementItemContent(
    private val items: List<MilestonesType>
) : @Composable (LazyItemScope, Int) -> Unit {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // index must be within items. If the lazy list was built from a longer list than the one
        // captured here, this throws IndexOutOfBoundsException.
        val milestonesType = items[index]

        // Ripple is disabled for the achievement icons
        CompositionLocalProvider(LocalRippleConfiguration provides null) {
            // onClick is an empty lambda and no ripple is provided, so a tap has neither effect
            // nor feedback. The padding values come from dimension resources, so they follow the
            // app's shared spacing.
            CircleIcon(
                icon = milestonesType.icon,
                modifier = Modifier.padding(
                horizontal = dimensionResource(id = R.dimen.padding_extra_small),
                vertical = dimensionResource(id = R.dimen.padding_small)
            ),
                iconTint = MaterialTheme.colorScheme.secondary,
                circleColor = MaterialTheme.colorScheme.primary,
                iconSize = 40.dp,
                onClick = {},
            )
        }
    }
}
