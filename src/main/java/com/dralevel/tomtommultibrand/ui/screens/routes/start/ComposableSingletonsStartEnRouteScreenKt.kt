package com.dralevel.tomtommultibrand.ui.screens.routes.start

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.dto.CustomRoute
import com.dralevel.tomtommultibrand.ui.screens.routes.add.AddRouteType

/**
 * Shared singleton instances of composable lambdas used by the start en-route screen.
 */
internal object `ComposableSingletons$StartEnRouteScreenKt` {
    /**
     * Contents of the header for the section that displays the [CustomRoute] for the current
     * location.
     */
    val lambda_1: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.start_en_route_current_location_label),
            style = MaterialTheme.typography.headlineLarge
        )
    }

    /**
     * Contents of the header for the section that displays the [CustomRoute] for the beginning of
     * the route.
     */
    val lambda_2: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.start_en_route_start_beginning_label),
            style = MaterialTheme.typography.headlineLarge
        )
    }

    /**
     * Contents of the header for the section that displays the [CustomRoute] for the next waypoint
     * en-route
     */
    val lambda_3: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.start_en_route_start_waypoint_label),
            style = MaterialTheme.typography.headlineLarge
        )
    }

    /**
     * Sample content showing the en-route start options with placeholder routes.
     */
    val lambda_4: @Composable () -> Unit = {
        StartEnRouteContent(
            listOf(
                Pair(AddRouteType.StartLocation,
                    CustomRoute().copy(address = "123 Fake Street")),
                Pair(AddRouteType.Waypoint, CustomRoute().copy(address = "456 Fake Street")),
                Pair(AddRouteType.EndLocation, CustomRoute().copy(address = "789 Fake Street"))
            ),
            onAddClick = {}
        )
    }
}
