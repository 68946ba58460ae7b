package com.dralevel.tomtommultibrand.ui.screens.home

import androidx.compose.runtime.Composable
import com.dralevel.tomtommultibrand.dto.drive.DriveSummary
import com.dralevel.tomtommultibrand.dto.drive.LocationDriveSummary
import com.dralevel.tomtommultibrand.dto.drive.RouteDriveSummary

/**
 * The first drive sets every field. The second gives only a route, so it renders with
 * DriveSummary's constructor defaults for name, distance and duration.
 */
val MyDrivesContentPreview: @Composable () -> Unit = {
    MyDrivesContent(
        listOf(
            DriveSummary(
                name = "18 Jun",
                distance = "10.93",
                duration = "1h 30m",
                route = RouteDriveSummary(
                    start = LocationDriveSummary(name = "start 1", address = "start address 1"),
                    end = LocationDriveSummary(name = "end 1", address = "end address 1")
                )
            ),
            DriveSummary(
                route = RouteDriveSummary(
                    start = LocationDriveSummary(name = "start 2", address = "start address 2"),
                    end = LocationDriveSummary(name = "end 2", address = "end address 2")
                )
            )
        ),
        onDriveClicked = {}
    )
}
