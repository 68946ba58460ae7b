/*
 * Previews MyDrivesContent with two drive summaries, each built by copying default DTOs and
 * overriding only some fields. The first sets date, distance, time and both route endpoints. The
 * second sets only the endpoint names and addresses, so it shows how the list renders the default
 * values for everything else.
 */
package com.dralevel.tomtommultibrand.ui.screens.home

import androidx.compose.runtime.Composable
import com.dralevel.tomtommultibrand.dto.drive.DriveSummary
import com.dralevel.tomtommultibrand.dto.drive.LocationDriveSummary
import com.dralevel.tomtommultibrand.dto.drive.RouteDriveSummary

val MyDrivesContentPreview: @Composable () -> Unit = {
    MyDrivesContent(
        listOf(
            DriveSummary().copy(
                date = "18 Jun",
                distance = "10.93",
                time = "1h 30m",
                route = RouteDriveSummary().copy(
                    startPoint = LocationDriveSummary().copy(name = "start 1", address = "start address 1"),
                    endPoint = LocationDriveSummary().copy(name = "end 1", address = "end address 1")
                )
            ),
            DriveSummary().copy(
                route = RouteDriveSummary().copy(
                    startPoint = LocationDriveSummary().copy(name = "start 2", address = "start address 2"),
                    endPoint = LocationDriveSummary().copy(name = "end 2", address = "end address 2")
                )
            )
        ),
        onDriveSummaryClicked = {}
    )
}
