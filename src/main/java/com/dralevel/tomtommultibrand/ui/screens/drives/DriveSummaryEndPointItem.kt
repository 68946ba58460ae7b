/*
 * Renders a drive's ending point as one lazy-list item. The held DriveSummary supplies the route's
 * end point address and timestamp to LocationInfo, shown with the ending-location icon tinted in
 * the theme's tertiary color.
 */
package com.dralevel.tomtommultibrand.ui.screens.drives

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.dto.drive.DriveSummary
import com.dralevel.tomtommultibrand.ui.screens.drives.components.LocationInfo

class DriveSummaryEndPointItem(
    private val drive: DriveSummary
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) = scope.run {
        // Passing null for bulletText leaves the icon to mark the row, while waypoints pass a
        // letter and no icon.
        LocationInfo(
            title = stringResource(R.string.generic_text_ending_point),
            address = drive.route.endPoint.address,
            time = drive.route.endPoint.timestamp,
            iconRes = R.drawable.ic_mivia_home_ending_location,
            iconColor = MaterialTheme.colorScheme.tertiary,
            bulletText = null
        )
    }
}
