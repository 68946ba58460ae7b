/*
 * Renders one waypoint from the held list as a lazy-list item, selected by the index that the list
 * passes in. The displayed numbering is one-based. Waypoints carry no icon, so each row is marked
 * by a bullet built from its position.
 */
package com.dralevel.tomtommultibrand.ui.screens.drives

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.dto.drive.LocationDriveSummary
import com.dralevel.tomtommultibrand.ui.screens.drives.components.LocationInfo
import com.dralevel.tomtommultibrand.ui.screens.routes.add.toAlphabetSequence

class WaypointItem(
    private val items: List<LocationDriveSummary>
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) = scope.run {
        val waypoint = items[index]
        // For index 0, both the title label and toAlphabetSequence receive 1. The first waypoint
        // therefore gets the first label and the first bullet, in the primary color.
        LocationInfo(
            title = stringResource(
                R.string.drive_summary_vehicle_waypoint_label,
                index + 1
            ),
            address = waypoint.address,
            time = waypoint.timestamp,
            iconRes = null,
            iconColor = MaterialTheme.colorScheme.primary,
            bulletText = (index + 1).toAlphabetSequence()
        )
    }
}
