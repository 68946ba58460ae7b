/*
 * Holds a single fixed sample drive that the DriveItem preview uses. It is built from
 * default-constructed DTOs, and copy replaces only the listed fields, so every other field keeps
 * its default.
 */
package com.dralevel.tomtommultibrand.ui.screens.drives.components

import com.dralevel.tomtommultibrand.dto.drive.DriveSummary
import com.dralevel.tomtommultibrand.dto.drive.LocationDriveSummary
import com.dralevel.tomtommultibrand.dto.drive.RouteDriveSummary

/**
 * The route list repeats the start and end points as its first and last entries, with the same
 * addresses and timestamps, and puts two waypoints between them; routePoints stays empty.
 */
val FAKE_DRIVER_SUMMARY = DriveSummary().copy(
    averageSpeed = "12 mph",
    distance = "0.00",
    time = "00h 0m",
    image = "https://maps.example/map-placeholder.png",
    route = RouteDriveSummary(
        title = "Route title",
        startPoint = LocationDriveSummary().copy(
            address = "Start address",
            timestamp = "08:02",
        ),
        endPoint = LocationDriveSummary().copy(
            address = "End address",
            timestamp = "12:40",
        ),
        route = listOf(
            LocationDriveSummary().copy(
                address = "Start address",
                timestamp = "08:02",
            ),
            LocationDriveSummary().copy(
                address = "Waypoint 1",
                timestamp = "09:22",
            ),
            LocationDriveSummary().copy(
                address = "Waypoint 2",
                timestamp = "10:22",
            ),
            LocationDriveSummary().copy(
                address = "End address",
                timestamp = "12:40",
            ),
        ),
        routePoints = emptyList()
    ),
    date = "10 Jun",
)
