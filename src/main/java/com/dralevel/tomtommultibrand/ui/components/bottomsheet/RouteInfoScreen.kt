/*
 * Renders a route summary panel for a bottom sheet: the destination street and address beside a
 * round icon, then distance, travel time and arrival time next to start and clear buttons.
 * RouteInfoContent keeps no state. It draws only what it is given in RouteInfo and the
 * isRouteEnabled flag, so each recomposition reflects the caller's current values. Button taps go
 * straight back to the caller through onStart and onClearRoute. The preview function wraps the
 * panel in the app theme with fixed sample data and an isRouteEnabled value supplied by
 * TestParameters.
 */
package com.dralevel.tomtommultibrand.ui.components.bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.ui.components.CircleIcon
import com.dralevel.tomtommultibrand.ui.components.buttons.CustomFilledButton
import com.dralevel.tomtommultibrand.ui.components.buttons.CustomOutlinedButton
import com.dralevel.tomtommultibrand.ui.theme.TomTomMultiBrandTheme

/**
 * Lays out two rows: an identity row on top and a details-and-actions row below. isRouteEnabled
 * affects only the start button, so the clear button stays usable whatever route state the caller
 * reports.
 */
@Composable
fun RouteInfoContent(
    info: RouteInfo,
    isRouteEnabled: Boolean,
    modifier: Modifier = Modifier,
    onStart:  () -> Unit,
    onClearRoute: () -> Unit,
){
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Every child of this row has a weight, so after padding the row's width is split 0.8
            // to 0.2. On a 400 dp wide row, this text column gets 320 dp and the icon gets 80 dp.
            Column(
                modifier = Modifier
                    .padding(start = 8.dp, end = 45.dp)
                    .weight(0.8f)
            ) {
                Text(
                    text = info.street,
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.typography.displayMedium,
                )
                Spacer(modifier = Modifier.height(8.dp))
                // The address uses a fixed translucent color literal instead of a theme color, so
                // it does not change with the color scheme.
                Text(
                    text = info.address,
                    color = Color(0x991D1D1D),
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.typography.headlineSmall,
                )
            }
            // Supplying null for LocalRippleConfiguration turns off the Material 3 ripple for
            // clickable content inside this scope, so tapping the round icon shows no ripple.
            CompositionLocalProvider(LocalRippleConfiguration provides null) {
                CircleIcon(
                    icon = R.drawable.ic_mivia_map_info_add_car,
                    modifier = Modifier.padding(end = 15.dp).weight(0.2f),
                    iconTint = MaterialTheme.colorScheme.secondary,
                    circleColor = MaterialTheme.colorScheme.primary,
                    onClick = {},
                )
            }
        }
        Spacer(modifier = Modifier.height(12.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // This column and the button column below both have weight 1f, so each takes half of
            // the row's width. The 12 dp start padding is taken out of this column's half.
            Column(
                modifier = Modifier.weight(1f).padding(start= 12.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
            ){
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ){
                    Icon(
                        painter = painterResource(id = R.drawable.ic_mivia_routes_my_routes),
                        contentDescription = "Speed icon",
                        modifier = Modifier.size(24.dp),
                        tint = MaterialTheme.colorScheme.primary
                    )
                    Spacer(modifier = Modifier.width(12.dp))
                    // The distance string is shown as given, with a fixed suffix appended. It is
                    // not formatted or localized here, so the caller must supply a
                    // ready-to-display number.
                    Text(
                        text = info.distance + " mil",
                        textAlign = TextAlign.Start,
                        style = MaterialTheme.typography.headlineMedium
                    )
                }
                Spacer(modifier = Modifier.height(12.dp))
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ){
                    Icon(
                        painter = painterResource(id = R.drawable.ic_mivia_map_info_time),
                        contentDescription = "time icon",
                        modifier = Modifier.size(24.dp),
                        tint = MaterialTheme.colorScheme.primary
                    )
                    Spacer(modifier = Modifier.width(12.dp))
                    // The ETA text is displayed verbatim from RouteInfo, with no unit added.
                    Text(
                        text = info.eta,
                        textAlign = TextAlign.Start,
                        style = MaterialTheme.typography.headlineMedium
                    )
                }

                Spacer(modifier = Modifier.height(12.dp))
                // The arrival time is inserted as the format argument of a string resource, so the
                // surrounding wording comes from resources while the time text comes from the
                // caller.
                Text(
                    text = stringResource(R.string.route_info_arrival, info.arrivalTime),
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.typography.headlineMedium
                )
            }


            Column(
                modifier = Modifier.weight(1f),
            ) {
                // The button is only enabled when isRouteEnabled is true. When it is disabled,
                // taps never reach onStart.
                CustomFilledButton(
                    text = stringResource(R.string.button_start_route),
                    modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(horizontal = 16.dp),
                    enabled = isRouteEnabled,
                    onClick = onStart
                )
                Spacer(modifier = Modifier.height(12.dp))
                // No enabled argument is passed here, so this button uses CustomOutlinedButton's
                // default whatever isRouteEnabled is.
                CustomOutlinedButton(
                    text = stringResource(R.string.button_clear_route),
                    modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(horizontal = 16.dp),
                    onClick = onClearRoute
                )
            }

        }
        // Extra bottom space below the buttons so they do not sit against the sheet's lower edge.
        Spacer(modifier = Modifier.height(20.dp))
    }
}

/**
 * Receives each isRouteEnabled value from TestParameters, so both the enabled and disabled
 * start-button states can be rendered with the same sample route.
 */
@Composable
private fun RouteInfoContentPreview(
    @PreviewParameter(TestParameters::class) isRouteEnabled: Boolean
){
    TomTomMultiBrandTheme {
        // Hard-coded sample values that fill every RouteInfo field the panel reads. Only
        // isRouteEnabled changes between renders.
        val routeInfo = RouteInfo(
            street = "Green Cove Springs",
            address = "12 Sample Avenue, FL 00000",
            distance = "53.9",
            eta = "1 hr 23 min",
            arrivalTime = "05:40 PM"
        )
        RouteInfoContent(
            info = routeInfo,
            isRouteEnabled = isRouteEnabled,
            onStart = {},
            onClearRoute = {},
        )
    }
}
