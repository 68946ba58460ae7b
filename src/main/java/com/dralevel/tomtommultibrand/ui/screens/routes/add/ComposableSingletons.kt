/*
 * Holds composable lambdas that render pieces of the add-route UI with fixed sample arguments and
 * callbacks that do nothing. Each lambda is stored once as a property of the nested object, so
 * every caller reuses the same instance instead of building a new one.
 */
package com.dralevel.tomtommultibrand.ui.screens.routes.add

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.ui.components.bottomsheet.CustomDragHandle

object ComposableSingletons {
    // Shared composable lambdas for the add-route screen
    object AddRouteScreenKt {
        /**
         * The padding size comes from a dimension resource, read while composing, so it resolves
         * against the resources in scope at that point.
         */
        internal val lambda_1: @Composable () -> Unit = {
            CustomDragHandle(modifier = Modifier.padding(top = dimensionResource(R.dimen.padding_extra_large)))
        }

        /**
         * The secondary colour is read from MaterialTheme while composing, so it follows whichever
         * theme wraps the caller; no bullet label is passed here.
         */
        internal val lambda_2: @Composable () -> Unit = {
            LocationItemContent(
                title = "Title",
                titleColor = MaterialTheme.colorScheme.secondary,
                onClicked = { })
        }

        /**
         * Uses a fixed black title and a bullet labelled "A", unlike the theme-coloured item
         * above.
         */
        internal val lambda_3: @Composable () -> Unit = {
            LocationItemContent(
                title = "Title",
                titleColor = Color.Black,
                bulletLabel = "A",
                onClicked = { })
        }

        internal val lambda_4: @Composable () -> Unit = {
            LocationItemContent(
                title = "Title",
                titleColor = Color.Black,
                bulletLabel = "A",
                onClicked = { })
        }

        internal val lambda_5: @Composable () -> Unit = {
            AddWaypoint(onClicked = { })
        }

        /**
         * Each entry pairs an AddRouteType with null, in the order start, waypoint, add-waypoint,
         * end; since every callback is empty, taps and swipes change nothing.
         */
        internal val lambda_6: @Composable () -> Unit = {
            AddRouteContent(
                route = listOf(
                    AddRouteType.StartLocation to null,
                    AddRouteType.Waypoint to null,
                    AddRouteType.AddWaypoint to null,
                    AddRouteType.EndLocation to null,
                ),
                onSaveRoute = {},
                onStartRoute = {},
                setRoute = { _, _ -> },
                addEmptyWaypoint = {},
                deleteWaypointOnSwipe = { },
            )
        }
    }
}
