/*
 * Draws the profile screen from two view-model flows. backendState supplies the user, interest
 * labels, vehicles and loading flag, and uiState supplies the selected tab. ProfileScreen owns the
 * collection, the lifecycle observer and navigation, and passes plain values and callbacks to
 * ProfileContent. A tab click goes to the view model through updatedTabSelected, and the new
 * uiState comes back down on recomposition.
 */
package com.dralevel.tomtommultibrand.ui.screens.settings.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.dto.UserInfo
import com.dralevel.tomtommultibrand.dto.Vehicle
import com.dralevel.tomtommultibrand.ui.components.CustomCircularProgressIndicator
import com.dralevel.tomtommultibrand.ui.components.topbars.BasicTopBar
import com.dralevel.tomtommultibrand.ui.navigation.Destinations
import com.dralevel.tomtommultibrand.ui.screens.settings.components.ProfileHeader
import com.kiwi.navigationcompose.typed.navigate

/**
 * The user's own profile: header, the About me tab and the vehicles of the garage. The profile,
 * vehicles and interest labels are loaded again each time the screen resumes.
 */
@Composable
fun ProfileScreen(
    navController: NavController,
    model: ProfileViewModel = hiltViewModel(),
) {
    // Both flows are collected only while the lifecycle is at least STARTED, so the latest value
    // is read again when the screen returns.
    val backendState by model.backendState.collectAsStateWithLifecycle()
    val uiState by model.uiState.collectAsStateWithLifecycle()
    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed on lifecycleOwner, so a new owner disposes the old effect and registers a fresh
    // observer. The last expression, from ProfileScreenDisposer, is what runs when the effect
    // leaves composition.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // An observer added to a lifecycle that is already resumed is brought up to date,
                // ON_RESUME included. So init also runs on the first composition, not only after
                // returning to the screen.
                model.init()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        ProfileScreenDisposer(lifecycleOwner, observer)
    }

    Scaffold(
        topBar = {
            BasicTopBar(
                title = stringResource(R.string.profile_screen_title),
                navigationIcon = { ProfileScreenBackIcon(navController)() },
                actions = { ProfileScreenEditIcon(navController)(this) }
            )
        },
        containerColor = MaterialTheme.colorScheme.primary,
        contentColor = MaterialTheme.colorScheme.onSurface
    ) { paddingValues ->
        ProfileContent(
            userInfo = backendState.userInfo,
            interestsMap = backendState.interestList,
            vehicles = backendState.vehicles,
            tabSelected = uiState.tabSelected,
            modifier = Modifier.padding(paddingValues),
            onTabSelected = model::updatedTabSelected,
            onVehicleClick = { vehicle ->
                navController.navigate(Destinations.VehicleDetail(vehicle.id, true))
            }
        )
    }

    CustomCircularProgressIndicator(isLoading = backendState.isLoading)
}

/**
 * Holds no state: the selected tab and all data come in as parameters, and the default callbacks
 * do nothing.
 */
@Composable
fun ProfileContent(
    userInfo: UserInfo,
    interestsMap: Map<String, String>,
    vehicles: List<Vehicle>,
    tabSelected: ProfileTabsType,
    modifier: Modifier = Modifier,
    onTabSelected: (ProfileTabsType) -> Unit = {},
    onVehicleClick: (Vehicle) -> Unit = {},
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(
                color = MaterialTheme.colorScheme.surface,
                shape = RoundedCornerShape(
                    topStart = MaterialTheme.shapes.large.topStart,
                    topEnd = MaterialTheme.shapes.large.topEnd,
                    bottomStart = CornerSize(0.dp),
                    bottomEnd = CornerSize(0.dp)
                )
            )
    ) {
        ProfileHeader(userInfo = userInfo)

        // Tabs are emitted in entries order, so an entry's ordinal equals its position in the row
        // and can serve as the selected index.
        TabRow(selectedTabIndex = tabSelected.ordinal) {
            ProfileTabsType.entries.forEach { tab ->
                Tab(
                    selected = tab == tabSelected,
                    onClick = { onTabSelected(tab) },
                    text = { ProfileTabTitle(tab)() }
                )
            }
        }

        when (tabSelected) {
            // This list and the garage grid both use weight(1f). They split the height left after
            // the header, tabs and title equally, and each lazy list gets the bounded height it
            // needs inside the Column.
            ProfileTabsType.AboutMe -> LazyColumn(
                modifier = Modifier
                    .weight(1f)
                    .padding(dimensionResource(R.dimen.padding_large))
            ) {
                // All About-me content sits in a single item, so it scrolls as one block.
                item { ProfileScreenAboutMeItems(userInfo, interestsMap) }
            }
        }

        Text(
            text = stringResource(R.string.profile_tab_garage_title),
            modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.padding_large)),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.displaySmall
        )
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier.weight(1f)
        ) {
            // Items are addressed by index into vehicles. With five vehicles, the two fixed
            // columns give three rows, the last holding one card. An empty list shows only the
            // title.
            items(vehicles.size, itemContent = { GarageItemContent(vehicles, onVehicleClick)(this, it) })
        }
    }
}
