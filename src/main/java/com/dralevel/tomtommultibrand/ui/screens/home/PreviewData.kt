package com.dralevel.tomtommultibrand.ui.screens.home

import com.dralevel.tomtommultibrand.dto.RouteInfo
import com.dralevel.tomtommultibrand.dto.drive.DriveSummary
import com.dralevel.tomtommultibrand.ui.screens.drives.components.FAKE_DRIVER_SUMMARY

/**
 * The kinds of featured routes the home previews group their sample routes by.
 */
enum class RouteCategory { TOUR }

/**
 * The sample routes of one category.
 */
data class CategoryRoutes(val routeInfo: List<RouteInfo>)

/**
 * Sample data for the home previews.
 */
object Utils {
    fun featuredRoutes(): Map<RouteCategory, CategoryRoutes> =
        mapOf(RouteCategory.TOUR to CategoryRoutes(listOf(RouteInfo())))
}

/**
 * Sample drives for the home previews.
 */
object DriveSummaryViewData {
    fun default(): List<DriveSummary> = listOf(FAKE_DRIVER_SUMMARY)
}
