/*
 * Holds three stored composable lambdas that render LocationInfo with fixed sample text for a
 * starting point, a numbered waypoint and an ending point. Each one reads its color from the
 * current MaterialTheme and its title from a string resource, so it can only run inside a
 * composition.
 */
package com.dralevel.tomtommultibrand.ui.screens.drives.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.ui.screens.routes.add.toAlphabetSequence

object ComposableSingletonsLocationInfo {
  internal val `lambda-1`: @Composable () -> Unit = @Composable {
    LocationInfo(iconRes = R.drawable.ic_mivia_home_starting_location, iconColor =
        MaterialTheme.colorScheme.secondary, title = stringResource(R.string.generic_text_starting_point),
        address = "My custom address", time = "12:39 AM", bulletText = null)
  }

  internal val `lambda-2`: @Composable () -> Unit = @Composable {
    // The waypoint passes no icon and relies on the bullet text instead: the number 4 is formatted
    // into the title resource and also turned into the bullet by toAlphabetSequence().
    LocationInfo(iconRes = null, iconColor =
        MaterialTheme.colorScheme.primary, title = stringResource(R.string.drive_summary_vehicle_waypoint_label,
        4), address = "My custom address", time = "12:39 AM", bulletText =
        4.toAlphabetSequence())
  }

  internal val `lambda-3`: @Composable () -> Unit = @Composable {
    LocationInfo(iconRes = R.drawable.ic_mivia_home_ending_location, iconColor =
        MaterialTheme.colorScheme.tertiary, title = stringResource(R.string.generic_text_ending_point),
        address = "My custom address", time = "12:39 AM", bulletText = null)
  }
}
