/*
 * A skip label for the getting-started onboarding screen, placed inside a Row. Tapping it asks the
 * view model to mark this step as skipped. Only after the view model reports success does it
 * navigate to Home.
 */
package com.dralevel.tomtommultibrand.ui.screens.onboarding.started

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import androidx.navigation.navOptions
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.ui.navigation.Destinations
import com.kiwi.navigationcompose.typed.navigate

@Composable
fun RowScope.GettingStartedSkipButton(
    viewModel: GettingStartedViewModel,
    navController: NavController
) {
    val text = stringResource(id = R.string.button_skip)
    val modifier = Modifier
        .padding(
            horizontal = dimensionResource(R.dimen.padding_large),
        )
        .clickable {
            viewModel.skipClicked {
                navController.navigate(Destinations.Home, navOptions {
                    // launchSingleTop stops repeated taps from stacking several Home entries when
                    // Home is already on top.
                    launchSingleTop = true
                })
            }
        }

    Text(
        modifier = modifier,
        color = MaterialTheme.colorScheme.secondary,
        style = MaterialTheme.typography.headlineSmall,
        text = text
    )
}
