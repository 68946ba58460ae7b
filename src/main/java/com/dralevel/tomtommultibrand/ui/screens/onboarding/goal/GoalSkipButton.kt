/*
 * Draws a tappable skip label inside a Row, using the theme's secondary colour and headlineSmall
 * type. A tap calls GoalViewModel.skipClicked with a callback that navigates to the Home
 * destination.
 */
package com.dralevel.tomtommultibrand.ui.screens.onboarding.goal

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

internal class GoalSkipButton(
  private val viewModel: GoalViewModel,
  private val navController: NavController,
) {
  @Composable
  public fun RowScope.Content() {
    Text(text = stringResource(id = R.string.button_skip), modifier = Modifier.padding(
        horizontal = dimensionResource(id = R.dimen.padding_large)).clickable {
          // Navigation happens only if skipClicked invokes the passed lambda, so the view model
          // decides whether and when Home is shown.
          viewModel.skipClicked {
            navController.navigate(Destinations.Home, navOptions {
              // launchSingleTop keeps a second Home entry off the back stack when Home is already
              // on top.
              launchSingleTop = true
            })
          }
        }, color = MaterialTheme.colorScheme.secondary, style =
        MaterialTheme.typography.headlineSmall)
  }
}
