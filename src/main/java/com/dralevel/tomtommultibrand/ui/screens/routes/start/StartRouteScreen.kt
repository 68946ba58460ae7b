/*
 * Shows the screen that confirms starting a route: a scaffold with a titled top bar and back
 * arrow, with the start-route content drawn on a surface panel below it. The back arrow and the
 * cancel action both call navigateUp. Starting navigates to the navigation destination with the
 * route list this screen received, and ignores the three values the content passes back. A preview
 * renders the content alone inside the app theme with no-op callbacks.
 */
package com.dralevel.tomtommultibrand.ui.screens.routes.start

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.dto.CustomRoute
import com.dralevel.tomtommultibrand.dto.SnackbarInfo
import com.dralevel.tomtommultibrand.ui.components.bottomsheet.StartRouteContent
import com.dralevel.tomtommultibrand.ui.components.topbars.BackIcon
import com.dralevel.tomtommultibrand.ui.components.topbars.BasicTopBar
import com.dralevel.tomtommultibrand.ui.navigation.Destinations
import com.dralevel.tomtommultibrand.ui.theme.TomTomMultiBrandTheme
import com.kiwi.navigationcompose.typed.navigate

/**
 * The route list is forwarded unchanged to the navigation destination and is never read or checked
 * here, so an empty list is passed on as it is.
 */
@Composable
fun StartRouteScreen(
    navController: NavController,
    route: List<CustomRoute>,
    model: StartRouteViewModel = hiltViewModel(),
    showSnackbar: (SnackbarInfo) -> Unit
) {
   // The container is painted in the primary colour, which shows around the surface panel's
   // rounded top corners; the panel's outer padding keeps it clear of the top bar.
   Scaffold(
       topBar = {
           BasicTopBar(
               title = stringResource(R.string.start_route_screen_title),
               navigationIcon = {
                   BackIcon { navController.navigateUp() }
               }
           )
       },
       containerColor = MaterialTheme.colorScheme.primary

   ) { paddingValues ->
       StartRouteContent(
           modifier = Modifier
               .padding(paddingValues)
               .background(
                   MaterialTheme.colorScheme.surface,
                   // Only the top corners follow the theme's large shape
                   shape = RoundedCornerShape(
                       topStart = MaterialTheme.shapes.large.topStart,
                       topEnd = MaterialTheme.shapes.large.topEnd,
                       bottomEnd = CornerSize(0.dp),
                       bottomStart = CornerSize(0.dp),
                   )
               )
               .padding(16.dp),
           inviteFriends = {
               showSnackbar(SnackbarInfo("TODO: Invite Friends"))
           },
           onCancel = { navController.navigateUp() },
           onStartRoute = {_,_,_  -> navController.navigate(Destinations.Navigation(route = route))}
       )
   }
}

/**
 * Draws only the content, without the scaffold or top bar, so no NavController or view model is
 * needed.
 */
@Preview
@Composable
private fun StartRouteContentPreview() {
    TomTomMultiBrandTheme {
        StartRouteContent(
            inviteFriends = {},
            onCancel = {},
            onStartRoute = { _, _, _ -> }
        )
    }
}
