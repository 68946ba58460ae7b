/*
 * Shows one vehicle's details: the screen reloads the vehicle from its view model on every resume,
 * collects the backend state, and passes the vehicle and type map into a top bar and a scrollable
 * content area. The content stacks an image slider above a lazy list of detail items, while a
 * separate composable renders a single comment card with an avatar, text and reaction counts. A
 * loading indicator is driven by the same state's isLoading flag, and previews wrap everything in
 * the app theme.
 */
package com.dralevel.tomtommultibrand.ui.screens.settings.garage

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Person
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.dto.Vehicle
import com.dralevel.tomtommultibrand.ui.components.CustomCircularProgressIndicator
import com.dralevel.tomtommultibrand.ui.components.topbars.BasicTopBar
import com.dralevel.tomtommultibrand.ui.screens.routes.detail.CustomSlider
import com.dralevel.tomtommultibrand.ui.theme.TomTomMultiBrandTheme

/**
 * The five positional strings build a VehicleComment value; the call resolves to the type's
 * constructor because the composable of the same name takes a single VehicleComment argument.
 */
val FAKE_VEHICLE_COMMENT = VehicleComment(
    "John Doe",
    "2 hr ago",
    "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore.",
    "126",
    "10"
)

/**
 * Screen showing the details of a vehicle.
 *
 * @param vehicleId Id of the vehicle
 * @param isCurrentUser Flag for the current user, passed to the top bar actions
 * @param navController Instance of [NavController].
 * @param model [VehicleDetailViewModel].
 */
@Composable
fun VehicleDetailScreen(
    vehicleId: String,
    isCurrentUser: Boolean,
    navController: NavController,
    model: VehicleDetailViewModel = hiltViewModel()
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Collects only while the lifecycle is at least STARTED, so state changes reach the UI only
    // while the screen is visible.
    val backendState by model.backendState.collectAsStateWithLifecycle()

    // Reload the vehicle each time the screen resumes
    DisposableEffect(lifecycleOwner) {
        // ON_RESUME fires when the screen first appears and again on each return from another
        // screen or from the background, so the vehicle is reloaded every time.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                model.vehicleDetail(vehicleId)
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removing the observer on dispose stops it from outliving the composition; because the
        // effect is keyed on lifecycleOwner, a new owner disposes the old observer and registers a
        // fresh one.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // The Scaffold's primary container color shows behind the content's rounded top corners, and
    // innerPad keeps the content below the top bar.
    Scaffold(
        topBar = {
            BasicTopBar(
                title = stringResource(R.string.vehicle_detail_screen_title),
                navigationIcon = { VehicleDetailBackIcon(navController = navController)() },
                actions = {
                    with(VehicleDetailActions(
                        isCurrentUser = isCurrentUser,
                        navController = navController,
                        backendState = rememberUpdatedState(backendState)
                    )) { invoke() }
                }
            )
        },
        containerColor = MaterialTheme.colorScheme.primary,
        contentColor = MaterialTheme.colorScheme.onSurface
    ) { innerPad ->
        VehicleDetailContent(
            vehicle = backendState.vehicleDetail,
            makeList = backendState.enums.vehicleMake,
            vehicleTypeList = backendState.enums.vehicleType,
            modifier = Modifier.padding(innerPad)
        )
    }

    // Called after the Scaffold, so it comes later in drawing order and appears above it while
    // backendState.isLoading is true.
    CustomCircularProgressIndicator(isLoading = backendState.isLoading)
}

@Composable
fun VehicleDetailContent(
    vehicle: Vehicle,
    makeList: Map<String, String>,
    vehicleTypeList: Map<String, String>,
    modifier: Modifier = Modifier
) {
    var comment by remember {
        mutableStateOf("")
    }

    // The surface background has rounded top corners taken from the theme's large shape and square
    // bottom corners, giving a sheet shape over the primary-colored container.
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
        // Each vehicle image is mapped to its image field before it reaches the slider, and the
        // slider uses the same top-rounded shape so the photos follow the sheet's corners; with no
        // images the list is empty.
        CustomSlider(
            sliderList = vehicle.images.map { it.image },
            contentPadding = PaddingValues(bottom = 8.dp),
            imageCornerRadius = RoundedCornerShape(
                topStart = MaterialTheme.shapes.large.topStart,
                topEnd = MaterialTheme.shapes.large.topEnd,
                bottomStart = CornerSize(0.dp),
                bottomEnd = CornerSize(0.dp)
            ),
            imageHeight = 250.dp,
            pagerPadding = 0.dp
        )
        // weight(1f) gives the list all the height left below the fixed 250dp slider, and only the
        // list scrolls while the slider stays in place.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(dimensionResource(R.dimen.padding_large))
        ) {
            // Items are composed in this fixed order; the ones given the vehicle render its data,
            // and the ones called without arguments take nothing from the state.
            item { with(VehicleDetailHeadlineItem(vehicle)) { invoke() } }

            item(content = ComposableSingletonsVehicleDetailScreenKt.lambda_1)
            // This item receives the vehicle-type map from the backend enums along with the
            // vehicle.
            item { with(VehicleDetailTypeItem(vehicleTypeList, vehicle, this@Column)) { invoke() } }
            item(content = ComposableSingletonsVehicleDetailScreenKt.lambda_2)
            item { with(VehicleDetailColorItem(vehicle, this@Column)) { invoke() } }
            item(content = ComposableSingletonsVehicleDetailScreenKt.lambda_3)
            item { with(VehicleDetailTrimItem(vehicle, this@Column)) { invoke() } }
            item(content = ComposableSingletonsVehicleDetailScreenKt.lambda_4)
            item { with(VehicleDetailNicknameItem(vehicle)) { invoke() } }
            item(content = ComposableSingletonsVehicleDetailScreenKt.lambda_5)
            item(content = ComposableSingletonsVehicleDetailScreenKt.lambda_6)
            item(content = ComposableSingletonsVehicleDetailScreenKt.lambda_7)
            item { with(VehicleDetailDescriptionItem(vehicle)) { invoke() } }
            item(content = ComposableSingletonsVehicleDetailScreenKt.lambda_8)
        }
    }
}
/**
 * Renders one comment card in three parts: a header row with avatar, author name, time and a menu
 * icon, then the comment body, then a row of like and reply counts.
 */
@Composable
fun VehicleComment(vehicleComment: VehicleComment) {
    Column(
        modifier = Modifier.padding(vertical = dimensionResource(R.dimen.padding_large))
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {

            // RoundedCornerShape(100) means 100 percent corners, so the 40dp box becomes a circle.
            // The outer 1dp colored border draws over the edge of the inner 2dp white border,
            // leaving a thin colored ring with white inside it.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(100))
                    .size(40.dp)
                    .border(1.dp, Color(0xFF0089CF), RoundedCornerShape(100))
                    .border(2.dp, Color.White, RoundedCornerShape(100))
                    .background(Color.LightGray),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    imageVector = Icons.Rounded.Person,
                    contentDescription = "Profile Image",
                    modifier = Modifier
                        .clip(RoundedCornerShape(100))
                        .size(40.dp)
                )
            }

            Spacer(modifier = Modifier.width(8.dp))

            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.padding_medium)),
                    text = vehicleComment.name,
                    style = MaterialTheme.typography.headlineSmall
                )
                // weight(1f) lets the time text take the remaining width, pushing the menu icon to
                // the row's end.
                Text(
                    modifier = Modifier.weight(1f),
                    text = vehicleComment.time,
                    style = MaterialTheme.typography.titleLarge
                )
                Icon(
                    painter = painterResource(id = R.drawable.ic_mivia_menu_dots),
                    contentDescription = ""
                )
            }
        }

        Text(
            modifier = Modifier
                .padding(vertical = dimensionResource(R.dimen.padding_medium)),
            text = vehicleComment.comment,
            style = MaterialTheme.typography.titleLarge,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )

        // Absolute.Left keeps the reactions on the left edge even in right-to-left layouts.
        Row(
            horizontalArrangement = Arrangement.Absolute.Left,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_mivia_heart_like),
                contentDescription = "",
                Modifier.size(20.dp),
                tint = MaterialTheme.colorScheme.onSurfaceVariant
            )
            Spacer(modifier = Modifier.width(dimensionResource(R.dimen.padding_small)))
            Text(
                text = vehicleComment.likes,
                style = MaterialTheme.typography.titleLarge
            )
            Spacer(modifier = Modifier.width(dimensionResource(R.dimen.padding_extra_large)))
            Icon(
                painter = painterResource(id = R.drawable.ic_mivia_comment),
                contentDescription = "",
                Modifier.size(20.dp),
                tint = MaterialTheme.colorScheme.onSurfaceVariant
            )
            Spacer(modifier = Modifier.width(dimensionResource(R.dimen.padding_small)))
            Text(
                text = "${vehicleComment.replies} Replay",
                style = MaterialTheme.typography.titleLarge
            )
        }
    }
}

/**
 * Wraps the preview in the app theme so the colorScheme, typography and shapes lookups resolve as
 * they do at runtime.
 */
@Preview(showBackground = true)
@Composable
fun VehicleDetailPreview() {
    TomTomMultiBrandTheme {
        ComposableSingletonsVehicleDetailScreenKt.lambda_9()
    }
}

/**
 * Previews the comment card inside the theme, because the card reads its colors and text styles
 * from MaterialTheme.
 */
@Preview(showBackground = true)
@Composable
private fun VehicleCommentPreview() {
    TomTomMultiBrandTheme {
        ComposableSingletonsVehicleDetailScreenKt.lambda_10()
    }
}
