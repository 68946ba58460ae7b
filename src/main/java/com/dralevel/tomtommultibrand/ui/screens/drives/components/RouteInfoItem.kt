/*
 * Renders a drive's route as a padded vertical pair of location rows, start point above end point,
 * each fed the address and timestamp read from drive.route. The composable only reads the summary
 * it is given and holds no state of its own.
 */
package com.dralevel.tomtommultibrand.ui.screens.drives.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.dto.drive.DriveSummary
import com.dralevel.tomtommultibrand.dto.drive.LocationDriveSummary
import com.dralevel.tomtommultibrand.dto.drive.RouteDriveSummary
import com.dralevel.tomtommultibrand.ui.theme.TomTomMultiBrandTheme

/**
 * The start point is emitted before the end point, and Column with Arrangement.Top stacks children
 * top-down in call order, so swapping the two LocationInfo calls swaps their on-screen order.
 */
@Composable
fun RouteInfoItem(drive: DriveSummary) {

    Column(
        modifier = Modifier
            .padding(8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The secondary and tertiary colour scheme entries tell the start icon apart from the end
        // icon, and the label comes from a string resource so it follows the device locale.
        LocationInfo(
            stringResource(R.string.generic_text_starting_point),
            drive.route.startPoint.address,
            drive.route.startPoint.timestamp,
            iconRes = R.drawable.ic_mivia_home_starting_location,
            iconColor = MaterialTheme.colorScheme.secondary
        )
        LocationInfo(
            stringResource(R.string.generic_text_ending_point),
            drive.route.endPoint.address,
            drive.route.endPoint.timestamp,
            iconRes = R.drawable.ic_mivia_home_ending_location,
            iconColor = MaterialTheme.colorScheme.tertiary
        )
    }
}

/**
 * The sample drive is built by copying default-constructed objects and overriding only id, title
 * and the two points, so every other field keeps its default value.
 */
@Preview
@Composable
private fun RouteInfoItemPreview() {
    TomTomMultiBrandTheme {
        RouteInfoItem(
            drive = DriveSummary().copy(
                id = "0",
                route = RouteDriveSummary().copy(
                    title = "0",
                    startPoint = LocationDriveSummary().copy(address = "Ipark", timestamp = "21:35"),
                    endPoint = LocationDriveSummary().copy(address = "Luton Airport", timestamp = "22:00")
                )
            )
        )
    }
}
