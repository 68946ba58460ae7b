/*
 * Shows a user's garage as a paged list of vehicle cards, with retry rows for failed loads and an
 * add-vehicle button shown only on one's own profile. GarageScreen gets the view model, asks it
 * once to fetch data for the given username, and hands the paging items and navigation callbacks
 * to GarageContent. GarageContent draws each loaded vehicle with GarageCard. Tapping a card opens
 * vehicle detail, and the add button opens the vehicle editor with no vehicle.
 */
package com.dralevel.tomtommultibrand.ui.screens.publicprofile.garage

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewScreenSizes
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import coil.compose.AsyncImage
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.dto.Vehicle
import com.dralevel.tomtommultibrand.extensions.orDefault
import com.dralevel.tomtommultibrand.ui.components.CircleIcon
import com.dralevel.tomtommultibrand.ui.components.topbars.BackIcon
import com.dralevel.tomtommultibrand.ui.components.topbars.BasicTopBar
import com.dralevel.tomtommultibrand.ui.navigation.Destinations
import com.dralevel.tomtommultibrand.ui.screens.drives.ErrorMessage
import com.dralevel.tomtommultibrand.ui.theme.TomTomMultiBrandTheme
import com.kiwi.navigationcompose.typed.navigate

@Composable
fun GarageScreen(
	username: String,
	navController: NavController,
	model: GarageViewModel = hiltViewModel()
) {

	// Turns the view model's paging flow into LazyPagingItems; GarageContent reads rows from them
	// by index, and those reads drive page loading.
	val userVehiclePagingItems = model.vehicleListState.collectAsLazyPagingItems()
	// Collected with lifecycle awareness; its userInfo.username decides whether the profile is the
	// signed-in user's own.
	val backendState by model.backendState.collectAsStateWithLifecycle()



	// Keyed on Unit, so the fetch runs once when the screen enters composition; a later change to
	// username while it stays composed does not fetch again.
	LaunchedEffect(Unit) {
		model.fetchGarageData(username)
	}

	Scaffold(
		topBar = {
			BasicTopBar(
				title = stringResource(R.string.profile_tab_garage_title),
				navigationIcon = {
					BackIcon {
						navController.navigateUp()
					}
				},
			)
		},
		containerColor = MaterialTheme.colorScheme.primary,
		contentColor = MaterialTheme.colorScheme.onSurface,
	) { innerPadding ->
		
		val isOwnProfile = backendState.userInfo.username == username


		// isOwnProfile is true only when backend userInfo.username equals the username argument
		// exactly; the card click handler repeats the same comparison when it runs, and passes the
		// result to the detail destination.
		GarageContent(
			modifier = Modifier.padding(innerPadding),
			vehicles = userVehiclePagingItems,
			isOwnProfile = isOwnProfile,
			onVehicleClick = {
				navController.navigate(Destinations.VehicleDetail(
					vehicleId = it.id, isCurrentUser = backendState.userInfo.username == username
				))
			},
			onAddVehicleClick = {
				navController.navigate(Destinations.EditVehicle(vehicle = null))
			},
		)
	}
}

@Composable
fun GarageContent(
	isOwnProfile: Boolean,
	vehicles: LazyPagingItems<Vehicle>,
	modifier: Modifier = Modifier,
	onVehicleClick: (Vehicle) -> Unit = {},
	onAddVehicleClick: () -> Unit = {},
) {
	// Only the top corners take the theme's large shape and the bottom corners are square. The
	// padding sits inside that background, so cards are inset from the sheet's edges.
	Box(
		modifier = modifier
			.fillMaxSize()
			.background(
				color = MaterialTheme.colorScheme.surface,
				shape = RoundedCornerShape(
					topStart = MaterialTheme.shapes.large.topStart,
					topEnd = MaterialTheme.shapes.large.topEnd,
					bottomEnd = CornerSize(0.dp),
					bottomStart = CornerSize(0.dp)
				)
			)
			.padding(dimensionResource(R.dimen.padding_large)),
		contentAlignment = Alignment.TopStart
	) {
		// Rows are read by index from the paging items, so nearing the end requests the next
		// page; placeholder slots are skipped.
		LazyColumn(
			modifier = Modifier
				.fillMaxSize(),
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.CenterHorizontally
		) {
			// Vehicles list section
			items(count = vehicles.itemCount) { index ->
				val vehicle = vehicles[index] ?: return@items
				// The fully qualified name resolves to the GarageCard declared below in this file.
				com.dralevel.tomtommultibrand.ui.screens.publicprofile.garage.GarageCard(
					vehicle,
					onVehicleClick = onVehicleClick
				)
				// A spacer follows every card, including the last one.
				Spacer(modifier = Modifier.height(16.dp))
			}

			when {
				// initial load in progress
				vehicles.loadState.refresh is LoadState.Loading -> {
					item {
					}
				}
				// initial load failed: ErrorMessage on full size
				vehicles.loadState.refresh is LoadState.Error -> {
					// The branch condition has already confirmed that refresh is an Error, so this
					// cast holds.
					val e = vehicles.loadState.refresh as LoadState.Error
					item {
						// fillParentMaxSize makes the error fill the list's viewport; retry asks
						// the paging items to repeat the failed load, and a null message shows as
						// empty text.
						ErrorMessage(
							modifier = Modifier.fillParentMaxSize(),
							message = e.error.localizedMessage.orEmpty(),
							onClickRetry = { vehicles.retry() }
						)
					}
				}
				// loading the next page
				vehicles.loadState.append is LoadState.Loading -> {
					item {
					}
				}
				// loading the next page failed: ErrorMessage on single row
				vehicles.loadState.append is LoadState.Error -> {
					// The when takes only the first matching branch and tests refresh before
					// append, so an append error appears only when refresh is neither loading nor
					// failed.
					val e = vehicles.loadState.append as LoadState.Error
					item {
						// Unlike the refresh error, this one keeps its natural size so it sits as
						// one row after the loaded cards.
						ErrorMessage(
							modifier = Modifier,
							message = e.error.localizedMessage.orEmpty(),
							onClickRetry = { vehicles.retry() }
						)
					}
				}
			}
		}

		// Ripple is turned off only for the button inside this provider.
		if (isOwnProfile)
		// Add vehicle button
			CompositionLocalProvider(
				LocalRippleConfiguration provides null,
			) {
				// Declared after the LazyColumn, so it is drawn over the list and pinned to the
				// Box's bottom-end corner.
				CircleIcon(
					modifier = Modifier
						.align(Alignment.BottomEnd),
					onClick = onAddVehicleClick,
					icon = R.drawable.ic_mivia_add,
					iconTint = colorResource(R.color.material_green_700),
					circleColor = MaterialTheme.colorScheme.primary,
					circleSize = 46.dp,
					iconSize = 32.dp
				)
			}
	}
}

/**
 * The whole card is clickable and passes its own vehicle to onVehicleClick.
 */
@Composable
fun GarageCard(
	vehicle: Vehicle,
	onVehicleClick: (Vehicle) -> Unit = {}
) {
	val state = remember { mutableStateOf("") }

	Column(
		modifier = Modifier
			.fillMaxWidth()
			.background(
				color = MaterialTheme.colorScheme.background,
				shape = MaterialTheme.shapes.medium
			)
			.clickable(onClick = {
				onVehicleClick(vehicle)
			}),
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start
	) {
		// Padding comes before clip, so the rounded clip applies to the image inside the padded
		// area. FillWidth scales the image to the card's width and lets its height follow the
		// aspect ratio.
		AsyncImage(
			model = vehicle.mainPhoto.image.orDefault(),
			contentDescription = "",
			modifier = Modifier
				.fillMaxWidth()
				.padding(dimensionResource(R.dimen.padding_large))
				.clip(
					MaterialTheme.shapes.small
				),
			contentScale = ContentScale.FillWidth
		)

		// Uses the same horizontal padding as the image, so the nickname lines up with the image's
		// edges.
		Text(
			modifier = Modifier
				.fillMaxWidth()
				.padding(horizontal = dimensionResource(R.dimen.padding_large)),
			style = MaterialTheme.typography.displaySmall,
			text = vehicle.nickname,
		)

		Spacer(modifier = Modifier.height(dimensionResource(R.dimen.padding_medium)))
	}
}

@PreviewScreenSizes
@Composable
fun GarageContentPreview() {
	TomTomMultiBrandTheme {
	}
}
