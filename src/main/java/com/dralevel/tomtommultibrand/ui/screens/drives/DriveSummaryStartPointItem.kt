/*
 * Renders a drive's starting point as one lazy-list item, mirroring the ending-point item. It
 * reads the route's start point, uses the starting-location icon and tints it with the theme's
 * secondary color, so the two ends differ by color as well as icon.
 */
package com.dralevel.tomtommultibrand.ui.screens.drives

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.dto.drive.DriveSummary
import com.dralevel.tomtommultibrand.ui.screens.drives.components.LocationInfo

class DriveSummaryStartPointItem(
    private val drive: DriveSummary
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) = scope.run {
        // No bullet text is passed here, so only the start icon marks this row.
        LocationInfo(
            title = stringResource(R.string.generic_text_starting_point),
            address = drive.route.startPoint.address,
            time = drive.route.startPoint.timestamp,
            iconRes = R.drawable.ic_mivia_home_starting_location,
            iconColor = MaterialTheme.colorScheme.secondary,
            bulletText = null
        )
    }
}
