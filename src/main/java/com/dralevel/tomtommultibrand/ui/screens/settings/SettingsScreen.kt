/*
 * Renders the settings screen: a profile header, the user's name and email, a grid of menu tiles,
 * and a confirmation bottom sheet for removing the account or logging out. SettingsScreen collects
 * backendState and uiState from SettingsViewModel and passes plain values and a tap callback into
 * the stateless SettingsContent. A tile tap calls updateIsTapped for that key, waits briefly, then
 * either navigates or sets a bottom sheet action, and finally calls updateIsTapped with the same
 * key again. The sheet is shown whenever uiState.bottomSheetAction is not None, and each way of
 * closing it resets that action to None before hiding the sheet.
 */
package com.dralevel.tomtommultibrand.ui.screens.settings

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.dto.UserInfo
import com.dralevel.tomtommultibrand.dto.sealed.ProfileMenu
import com.dralevel.tomtommultibrand.ui.components.BottomBar
import com.dralevel.tomtommultibrand.ui.components.CircleIcon
import com.dralevel.tomtommultibrand.ui.components.CustomCircularProgressIndicator
import com.dralevel.tomtommultibrand.ui.components.bottomsheet.ConfirmActionContent
import com.dralevel.tomtommultibrand.ui.navigation.Destinations
import com.dralevel.tomtommultibrand.ui.screens.community.CommunityViewModel
import com.dralevel.tomtommultibrand.ui.screens.settings.SettingsViewModel.BottomSheetAction
import com.dralevel.tomtommultibrand.ui.screens.settings.components.ProfileHeader
import com.dralevel.tomtommultibrand.ui.theme.TomTomMultiBrandTheme
import com.kiwi.navigationcompose.typed.navigate
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Hosts the settings UI and turns menu taps into navigation or view model calls; the tab bar
 * navigates through navController, and backPress is only referenced by the disabled BackHandler.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsScreen(
    navController: NavController,
    model: SettingsViewModel = hiltViewModel(),
    backPress: () -> Unit
) {
    // Needed because sheetState.hide() and delay are suspend calls that cannot run directly inside
    // click lambdas.
    val coroutineScope = rememberCoroutineScope()
    // One sheet state is shared by the dismiss, confirm and cancel paths, so all of them hide the
    // same sheet.
    val sheetState = rememberModalBottomSheetState()
    // collectAsStateWithLifecycle recomposes on each new value and stops collecting while the
    // lifecycle is below STARTED.
    val backendState by model.backendState.collectAsStateWithLifecycle()
    val uiState by model.uiState.collectAsStateWithLifecycle()


    // With enabled = false this handler never intercepts back presses, so the default back
    // behaviour applies and backPress is not called from here.
    BackHandler(enabled = false) {
        backPress()
    }

    Scaffold(
        topBar = {},
        bottomBar = {
            BottomBar(selectedItem = Destinations.Settings) {
                // Popping up to the graph's start destination with launchSingleTop keeps tab
                // switches from piling copies of screens onto the back stack.
                navController.navigate(it.route) {
                    popUpTo(navController.graph.startDestinationId)
                    launchSingleTop = true
                }
            }
        },
        containerColor = MaterialTheme.colorScheme.surface
    ) {
        // Visibility is driven only by the view model's action, so setting the action to None is
        // what removes the sheet.
        AnimatedVisibility(visible = uiState.bottomSheetAction != BottomSheetAction.None) {
            // Swipe or outside-tap dismissal clears the action, then animates the sheet closed.
            ModalBottomSheet(onDismissRequest = { coroutineScope.launch {
                model.updateBottomSheetAction(BottomSheetAction.None)
                sheetState.hide() } },
                sheetState = sheetState,
                dragHandle = {}
            ) {
                // Texts and icon all come from the current action; the trailing lambda handles the
                // other button and only closes the sheet.
                ConfirmActionContent(
                    uiState.bottomSheetAction.confirmText,
                    uiState.bottomSheetAction.cancelText,
                    uiState.bottomSheetAction.descriptionText,
                    icon = uiState.bottomSheetAction.icon,
                    onFirstButtonClicked = {
                        model.performBottomSheetAction(uiState.bottomSheetAction)
                        coroutineScope.launch {
                            // performBottomSheetAction runs synchronously before this coroutine
                            // starts, so it still receives the current action rather than None.
                            model.updateBottomSheetAction(BottomSheetAction.None)
                            sheetState.hide()
                        }
                    }
                ) {
                    // Cancelling clears the action without performing it.
                    coroutineScope.launch {
                        model.updateBottomSheetAction(BottomSheetAction.None)
                        sheetState.hide()
                    }
                }
            }


        }
        // The trailing lambda is onMenu, invoked with the tapped MenuItem.
        SettingsContent(
            userInfo = backendState.userInfo,
            uiState.menuItems,
            Modifier.padding(it),
            {
                coroutineScope.launch {
                    // Marks the tile so its circle and icon colours swap, giving visible tap
                    // feedback in place of the disabled ripple.
                    model.updateIsTapped(key = it.key)
                    // Give the tapped highlight a moment to show before acting
                    delay(100)
                    when (it.key) {
                        // Opens the public profile for the signed-in user's own username.
                        ProfileMenu.PersonalInfo -> {
                            navController.navigate(
                                Destinations.PublicProfile(
                                    backendState.userInfo.username,
                                    true
                                )
                            )
                        }

                        // Opens the community screen directly on its Benefits tab.
                        ProfileMenu.MemberBenefit -> {
                            navController.navigate(Destinations.CommunityScreen(CommunityViewModel.CommunityTabType.Benefits))
                        }

                        ProfileMenu.PersonalGarage -> {
                            navController.navigate(
                                Destinations.GarageScreen(
                                    backendState.userInfo.username
                                )
                            )
                        }

                        ProfileMenu.MembershipSubscribe -> {
                            navController.navigate(Destinations.MembershipSubscribe)
                        }

                        // Account removal and logout do not navigate; setting the action opens the
                        // confirmation sheet, and the actual work happens only on confirm.
                        ProfileMenu.DeleteUser -> {
                            model.updateBottomSheetAction(BottomSheetAction.RemoveAccount)
                        }

                        ProfileMenu.Logout -> {
                            model.updateBottomSheetAction(BottomSheetAction.Logout)
                        }

                        ProfileMenu.HelpSupport, ProfileMenu.GetInContact, ProfileMenu.SelectLanguage,
                        ProfileMenu.TermsConditions, ProfileMenu.DarkMode, ProfileMenu.NotificationSettings -> throw NotImplementedError()
                    }
                    // Runs after the branch, calling updateIsTapped with the same key once
                    // navigation or the sheet request has been issued.
                    model.updateIsTapped(key = it.key)
                }
            }
        )
        // Placed last inside the scaffold content so it draws over the settings content while
        // isLoading is true.
        CustomCircularProgressIndicator(backendState.isLoading)
    }
}

/**
 * Stateless layout that renders only its parameters and reports tile taps through onMenu.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
fun SettingsContent(
    userInfo: UserInfo,
    menuItems: List<MenuItem>,
    modifier: Modifier = Modifier,
    onMenu: (MenuItem) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // zIndex 0.6f draws the header above overlapping siblings in this Column.
        ProfileHeader(userInfo, modifier = Modifier.zIndex(0.6f))
        Spacer(Modifier.height(dimensionResource(R.dimen.padding_medium)))
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                userInfo.name,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.displayMedium
            )
            Text(
                userInfo.email,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleLarge
            )
        }
        Spacer(Modifier.height(dimensionResource(R.dimen.padding_medium)))
        // At most three tiles per row with space between them, so seven items lay out as rows of
        // 3, 3 and 1; the grid fills the remaining space and scrolls vertically.
        FlowRow(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = dimensionResource(R.dimen.padding_medium))
                .verticalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.SpaceBetween,
            maxItemsInEachRow = 3
        ) {
            menuItems.forEach {
                // Capping each tile at 110dp keeps three tiles fitting across a row.
                Column(
                    modifier = Modifier
                        .sizeIn(maxWidth = 110.dp),
                    verticalArrangement = Arrangement.SpaceBetween,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Providing null disables the ripple, leaving isTapped colours as the only
                    // press feedback.
                    CompositionLocalProvider(LocalRippleConfiguration provides null) {

                        // Tapped tiles use the surface colour for the circle and green for the
                        // icon; untapped tiles use green for the circle and the primary colour for
                        // the icon.
                        CircleIcon(
                            icon = it.icon,
                            modifier = Modifier
                                .fillMaxWidth(),
                            circleColor = if (it.isTapped) MaterialTheme.colorScheme.surface else colorResource(R.color.material_green_700),
                            iconTint = if (it.isTapped) colorResource(R.color.material_green_700) else MaterialTheme.colorScheme.primary,
                            circleSize = 65.dp,
                            iconSize = 30.dp
                        ) {
                            onMenu(it)
                        }
                    }
                    // minLines = 3 gives every title the same height, so tiles in a row line up
                    // whether their titles take one line or three.
                    Text(
                        stringResource(it.title),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(dimensionResource(R.dimen.padding_extra_small)),
                        textAlign = TextAlign.Center,
                        minLines = 3,
                        style = MaterialTheme.typography.headlineMedium
                    )
                }
            }
        }
    }
}

/**
 * The preview applies the theme around empty content, so it renders nothing from this screen.
 */
@Composable
@Preview()
private fun HomeScreenPreview() {
    TomTomMultiBrandTheme {
    }
}
