/*
 * Shows a horizontally scrolling row of drive summary cards and reports which card the user taps.
 * Data flows from the caller's list into LazyRow items. Each item is drawn by DriveItem with a
 * fixed-width, rounded, tinted, clickable modifier, and a tap hands that item's DriveSummary back
 * through the callback. No state is kept here, and a preview composable renders the row with four
 * sample drives inside the app theme.
 */
package com.dralevel.tomtommultibrand.ui.screens.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.dto.drive.DriveSummary
import com.dralevel.tomtommultibrand.dto.drive.LocationDriveSummary
import com.dralevel.tomtommultibrand.dto.drive.RouteDriveSummary
import com.dralevel.tomtommultibrand.ui.screens.drives.components.DriveItem
import com.dralevel.tomtommultibrand.ui.theme.TomTomMultiBrandTheme
import java.time.LocalDate
import java.time.LocalTime

/**
 * The modifier parameter styles only the row, never the cards. An empty list gives an empty row
 * with nothing to tap.
 */
@Composable
fun MyDrivesContent(
    driveSummary: List<DriveSummary>,
    modifier: Modifier = Modifier,
    onDriveSummaryClicked: (DriveSummary) -> Unit
) {
    // LazyRow composes only the cards in view, so a long list does not build every DriveItem at
    // once.
    LazyRow(
        modifier = modifier
    ) {
        // No key is given, so items are keyed by position. Width comes before padding, so the
        // visible card is home_card_size minus the 18dp end gap. Clip and background follow
        // padding, so the rounded tint and click area sit inside the 12dp top and bottom margins.
        items(
            items = driveSummary,
        ) { drive ->
            DriveItem(
                drive,
                modifier = Modifier
                    .width(dimensionResource(R.dimen.home_card_size))
                    .padding(start = 0.dp, top = 12.dp, end = 18.dp, bottom = 12.dp)
                    .clip(MaterialTheme.shapes.large)
                    .background(MaterialTheme.colorScheme.surfaceContainerLow)
                    .clickable {
                        // The lambda captures this item's drive, so each card reports its own
                        // summary.
                        onDriveSummaryClicked(drive)
                    }
            )
        }
    }
}

/**
 * Rendered by the IDE preview tooling with fixed sample data.
 */
@Preview
@Composable
fun MyDrivesContentPreview() {
    // The theme wrapper makes MaterialTheme shapes and colorScheme resolve to the app's values.
    TomTomMultiBrandTheme {
        // The four samples alternate recorded and planned drives, each ending the day after it starts. The
        // empty callback means preview taps do nothing.
        MyDrivesContent(
            listOf(
                DriveSummary().copy(
                    userId = "1",
                    id = "driveId1",
                    route = RouteDriveSummary().copy(
                        title = "Drive 1",
                        startPoint = LocationDriveSummary().copy(timestamp = "12:30"),
                        endPoint = LocationDriveSummary().copy(timestamp = "02 Jun 15:45")
                    ),
                    date = "01 Jun 2025",
                    status = "Completed"
                ),
                DriveSummary().copy(
                    userId = "2",
                    id = "driveId2",
                    route = RouteDriveSummary().copy(
                        title = "Drive 2",
                        startPoint = LocationDriveSummary().copy(timestamp = "09:00"),
                        endPoint = LocationDriveSummary().copy(timestamp = "16 May 11:00")
                    ),
                    date = "15 May 2025",
                    status = "Planned"
                ),
                DriveSummary().copy(
                    userId = "3",
                    id = "driveId3",
                    route = RouteDriveSummary().copy(
                        title = "Drive 3",
                        startPoint = LocationDriveSummary().copy(timestamp = "10:20"),
                        endPoint = LocationDriveSummary().copy(timestamp = "11 Apr 13:15")
                    ),
                    date = "10 Apr 2025",
                    status = "Completed"
                ),
                DriveSummary().copy(
                    userId = "4",
                    id = "driveId4",
                    route = RouteDriveSummary().copy(
                        title = "Drive 4",
                        startPoint = LocationDriveSummary().copy(timestamp = "08:45"),
                        endPoint = LocationDriveSummary().copy(timestamp = "06 Mar 10:00")
                    ),
                    date = "05 Mar 2025",
                    status = "Planned"
                )
            ),
            onDriveSummaryClicked = {}
        )
    }
}
