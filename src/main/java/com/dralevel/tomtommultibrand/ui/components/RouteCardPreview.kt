/*
 * Stores a composable lambda that draws a full-width RouteCard for a default RouteInfo copied with
 * title, distances, duration, review count, saved flag and star rating filled in; both click
 * callbacks do nothing.
 */
package com.dralevel.tomtommultibrand.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dralevel.tomtommultibrand.dto.RouteInfo

/**
 * distance and distanceFromUser are passed as preformatted strings in different units and spacing
 * ("1.2 km" and "135.2mi"), not as numbers, while starRating is the float 4.5f.
 */
internal val RouteCardPreview: @Composable () -> Unit = {
    val routeInfo = RouteInfo()
    val routeCardModifier = Modifier.fillMaxWidth()

    RouteCard(
        routeInfo = routeInfo.copy(
            title = "Route title",
            distance = "1.2 km",
            distanceFromUser = "135.2mi",
            duration = "10 min",
            reviewCount = 10,
            isSaved = true,
            starRating = 4.5f
        ),
        modifier = routeCardModifier,
        routeClicked = {},
        favRouteClicked = {}
    )
}
