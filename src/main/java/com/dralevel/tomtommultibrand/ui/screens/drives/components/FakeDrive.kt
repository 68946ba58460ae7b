package com.dralevel.tomtommultibrand.ui.screens.drives.components

import com.dralevel.tomtommultibrand.dto.drive.DriveSummary
import com.dralevel.tomtommultibrand.dto.drive.LocationDriveSummary
import com.dralevel.tomtommultibrand.dto.drive.RouteDriveSummary

/**
 * Sample data for previews. Starting from DriveSummary() and copying keeps the defaults for every
 * field not named. Waypoints repeat the start and end entries, so the list spans the whole route.
 * polylineEncodedPoints is empty, so no path is encoded.
 */
val FAKE_DRIVER_SUMMARY = DriveSummary().copy(
    averageSpeed = "12 mph",
    distance = "0.00",
    time = "00h 0m",
    image = "https://maps.example/map-placeholder.png",
    route = RouteDriveSummary(
        title = "Route title",
        start = LocationDriveSummary().copy(
            address = "Start address",
            time = "08:02",
        ),
        end = LocationDriveSummary().copy(
            address = "End address",
            time = "12:40",
        ),
        waypoints = listOf(
            LocationDriveSummary().copy(
                address = "Start address",
                time = "08:02",
            ),
            LocationDriveSummary().copy(
                address = "Waypoint 1",
                time = "09:22",
            ),
            LocationDriveSummary().copy(
                address = "Waypoint 2",
                time = "10:22",
            ),
            LocationDriveSummary().copy(
                address = "End address",
                time = "12:40",
            ),
        ),
        polylineEncodedPoints = emptyList()
    ),
    date = "10 Jun",
)
