/*
 * Shows the Events destination as a placeholder screen: a Scaffold whose bottom bar switches
 * between top-level destinations and whose body is a centred icon, a coming-soon heading and a
 * description. EventsScreen sends system back to the caller's backPress lambda and sends
 * bottom-bar selections to the NavController. EventsContent is stateless and gets the Scaffold's
 * inner padding through its modifier, so the bottom bar does not cover it.
 */
package com.dralevel.tomtommultibrand.ui.screens.events

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.ui.components.BottomBar
import com.dralevel.tomtommultibrand.ui.components.CircleIcon
import com.dralevel.tomtommultibrand.ui.navigation.Destinations
import com.dralevel.tomtommultibrand.ui.theme.TomTomMultiBrandTheme
import com.kiwi.navigationcompose.typed.navigate

@Composable
fun EventsScreen(navController: NavController, backPress: () -> Unit) {
    // While this screen is composed, system back invokes backPress instead of the NavController's
    // default back-stack pop.
    BackHandler(onBack = backPress)
    // BottomBar receives Destinations.Events and a callback that is invoked with the tapped item,
    // whose route is then navigated to.
    Scaffold(bottomBar = {
        BottomBar(Destinations.Events) { item ->
            navController.navigate(item.route) {
                // Popping up to the graph's start destination, which is kept, stops the back stack
                // from growing as the user switches tabs. launchSingleTop avoids a second copy
                // when the target is already on top.
                popUpTo(navController.graph.startDestinationId)
                launchSingleTop = true
            }
        }
    }, content = { paddingValues ->
        EventsContent(modifier = Modifier.padding(paddingValues))
    })
}

@Composable
fun EventsContent(
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first, so the large padding is added inside the Scaffold
    // padding. fillMaxSize with centred arrangement and alignment places the group in the middle
    // of the remaining area.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(dimensionResource(R.dimen.padding_large)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircleIcon(
            icon = R.drawable.ic_mivia_map_info_time,
            modifier = Modifier,
            iconTint = MaterialTheme.colorScheme.secondary,
            circleColor = MaterialTheme.colorScheme.primary,
            circleSize = 100.dp,
            iconSize = 60.dp,
            onClick = { }
        )
        Spacer(Modifier.height(dimensionResource(R.dimen.padding_extra_large)))
        Text(
            text = stringResource(R.string.generic_text_coming_soon),
            style = MaterialTheme.typography.displayMedium
        )
        Spacer(Modifier.height(dimensionResource(R.dimen.padding_large)))
        // Only the description sets TextAlign.Center, so wrapped lines stay centred. The one-line
        // heading relies on the Column's horizontal centring.
        Text(
            text = stringResource(R.string.event_coming_soon_description),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineMedium
        )
    }
}

@Preview
@Composable
private fun EventsContentPreview() {
    // The preview uses the default Modifier, so it shows no Scaffold padding and no bottom bar.
    TomTomMultiBrandTheme {
        EventsContent()
    }
}
