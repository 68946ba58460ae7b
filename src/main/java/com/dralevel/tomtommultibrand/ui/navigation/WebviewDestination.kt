/*
 * Maps the Destinations.Webview route to WebViewScreen, forwarding the NavHostController plus the
 * route's subscriptionUrl and title.
 */
package com.dralevel.tomtommultibrand.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.dralevel.tomtommultibrand.ui.screens.webview.WebViewScreen

internal class WebviewDestination(
    private val navController: NavHostController
) {
    /**
     * All three arguments are positional, so swapping the two route values would pass the URL in
     * as the title.
     */
    @Composable
    operator fun invoke(
        destination: Destinations.Webview,
        entry: NavBackStackEntry
    ) = WebViewScreen(navController, destination.subscriptionUrl, destination.title)
}
