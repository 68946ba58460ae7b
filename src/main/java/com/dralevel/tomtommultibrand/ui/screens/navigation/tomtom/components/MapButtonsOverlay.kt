/*
 * Draws the floating controls over the navigation map: a back button and a search button in the
 * top corners, a stacked column of round action icons at the bottom end, and a speed readout at
 * the bottom start. MapButtonsOverlay checks each MapVisibleElements value against visibleItems to
 * decide what appears. It passes every tap straight to the matching callback and keeps no state of
 * its own. The column entries go through CustomMapIcon, which adds an animated show/hide and an
 * optional pulsing scale before handing drawing to CustomMapIconContent. The remaining functions
 * preview these composables inside the app theme.
 */
package com.dralevel.tomtommultibrand.ui.screens.navigation.tomtom.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.ui.components.PreviewsTomTom
import com.dralevel.tomtommultibrand.ui.components.CircleIcon
import com.dralevel.tomtommultibrand.ui.theme.TomTomMultiBrandTheme
import java.util.UUID
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

private val iconSize = 46.dp

/**
 * The default visibleItems leaves out Camera, GroupAlert and DismissGroupDriveView, so callers
 * must list those to show them. An empty list hides every control, though the bottom column is
 * still laid out, empty. Default arguments are evaluated on each call, so a caller that omits
 * groupDriveViewCountDown gets a new random UUID paired with 30 seconds every time.
 */
@Composable
fun MapButtonsOverlay(
    speed: Double,
    rotation: Double,
    modifier: Modifier = Modifier,
    groupDriveViewCountDown: Pair<UUID, Duration> = UUID.randomUUID() to 30.seconds,
    visibleItems: List<MapVisibleElements> = listOf(
        MapVisibleElements.Back,
        MapVisibleElements.Search,
        MapVisibleElements.Compass,
        MapVisibleElements.CurrentLocation,
        MapVisibleElements.AddPoi,
        MapVisibleElements.Speed
    ),
    searchCallback: () -> Unit = { },
    addPoiCallback: () -> Unit = { },
    currentLocationCallback: () -> Unit = { },
    centerNorthCallback: () -> Unit = { },
    groupAlertCallback: () -> Unit = { },
    backCallback: () -> Unit = { },
    dismissGroupDriveView: () -> Unit = { },
    cameraCallback: () -> Unit = { },
) {
    // The four references reach their children only through string ids, so each name here must
    // equal the layoutId given to its child below; a mismatch leaves that child without these
    // corner constraints.
    ConstraintLayout(
        ConstraintSet {
            val fabBackArrow = createRefFor("fabBackArrow")
            val fabSearch = createRefFor("fabSearch")
            val bottomRightButtons = createRefFor("bottomRightButtons")
            val fabSpeed = createRefFor("fabSpeed")

            // Each child is pinned to one corner of the padded parent and none is linked to
            // another, so hiding one never moves the others.
            constrain(fabBackArrow) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            }
            constrain(fabSearch) {
                top.linkTo(parent.top)
                end.linkTo(parent.end)
            }
            constrain(bottomRightButtons) {
                bottom.linkTo(parent.bottom)
                end.linkTo(parent.end)
            }
            constrain(fabSpeed) {
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
            }
        },
        modifier = modifier
            .fillMaxSize()
            .padding(20.dp)
            .background(Color.Transparent)
    ) {
        // Back and search are added or removed with a plain if, so they appear and vanish at once,
        // unlike the column icons and speed display, which go through AnimatedVisibility.
        if (visibleItems.contains(MapVisibleElements.Back)) {
            CircleIcon(
                icon = R.drawable.ic_mivia_arrow_left,
                modifier = Modifier
                    .layoutId("fabBackArrow")
                    .clip(RoundedCornerShape(100)),
                circleColor = Color(0xFFBED730),
                iconTint = Color.White,
                circleSize = 42.dp,
                onClick = backCallback,
            )
        }

        if (visibleItems.contains(MapVisibleElements.Search)) {
            CircleIcon(
                icon = R.drawable.ic_mivia_map_search,
                modifier = Modifier
                    .layoutId("fabSearch")
                    .clip(RoundedCornerShape(100)),
                circleSize = 42.dp,
                circleColor = Color(0xFFBED730),
                iconTint = Color.White,
                onClick = searchCallback,
            )
        }

        // The column itself is always present and only its entries toggle. Each CustomMapIcon
        // carries its own 15 dp spacer inside its animated block, so hidden entries collapse
        // without leaving gaps.
        Column(
            modifier = Modifier
                .layoutId("bottomRightButtons")
                .padding(bottom = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The two rotate calls add up, so the compass is turned by rotation minus 45 degrees;
            // with rotation 12.3 it sits at -32.7 degrees. This modifier is forwarded to
            // CustomMapIconContent, not to the animated wrapper or its spacer.
            CustomMapIcon(
                icon = R.drawable.ic_mivia_compass,
                iconColor = MaterialTheme.colorScheme.primary,
                backgroundColor = MaterialTheme.colorScheme.background,
                onClick = { centerNorthCallback() },
                modifier = Modifier
                    .rotate(-45f)
                    .rotate(rotation.toFloat()),
                visible = visibleItems.contains(MapVisibleElements.Compass)
            )
            CustomMapIcon(
                icon = R.drawable.ic_mivia_location,
                iconColor = MaterialTheme.colorScheme.primary,
                backgroundColor = MaterialTheme.colorScheme.background,
                onClick = { currentLocationCallback() },
                visible = visibleItems.contains(MapVisibleElements.CurrentLocation)
            )
            CustomMapIcon(
                icon = R.drawable.ic_mivia_add_poi,
                iconColor = MaterialTheme.colorScheme.primary,
                backgroundColor = MaterialTheme.colorScheme.background,
                onClick = { addPoiCallback() },
                visible = visibleItems.contains(MapVisibleElements.AddPoi)
            )
            CustomMapIcon(
                icon = R.drawable.ic_mivia_camera,
                iconColor = MaterialTheme.colorScheme.primary,
                backgroundColor = MaterialTheme.colorScheme.background,
                onClick = { cameraCallback() },
                visible = visibleItems.contains(MapVisibleElements.Camera)
            )
            // Only this entry sets animateIcon, so it is the one icon that pulses, and it uses a
            // 30 dp drawable instead of the 26 dp default.
            CustomMapIcon(
                icon = R.drawable.ic_mivia_v_icon,
                iconColor = MaterialTheme.colorScheme.primary,
                backgroundColor = MaterialTheme.colorScheme.background,
                onClick = { groupAlertCallback() },
                animateIcon = true,
                iconSize = 30.dp,
                visible = visibleItems.contains(MapVisibleElements.GroupAlert)
            )

            // The countdown pair and dismiss callback go unchanged into GroupDriveCountDownIcon,
            // whose Content is then called with that object as receiver.
            AnimatedVisibility(visible = visibleItems.contains(MapVisibleElements.DismissGroupDriveView)) {
                with(GroupDriveCountDownIcon(groupDriveViewCountDown, dismissGroupDriveView)) { Content() }
            }
        }

        // The layoutId sits on the AnimatedVisibility wrapper rather than on the speed content,
        // because the wrapper is the direct child that ConstraintLayout positions.
        AnimatedVisibility(
            visible = visibleItems.contains(MapVisibleElements.Speed),
            modifier = Modifier
                .layoutId("fabSpeed")
                .padding(bottom = 12.dp)
        ) {
            with(SpeedDisplayContent(speed)) { Content() }
        }
    }
}

/**
 * Shows one round map button that animates in and out as visible changes. circleSize, iconSize and
 * modifier are not used here but forwarded to CustomMapIconContent, which does the drawing.
 */
@Composable
fun CustomMapIcon(
    visible: Boolean,
    icon: Int,
    iconColor: Color,
    backgroundColor: Color,
    modifier: Modifier = Modifier,
    animateIcon: Boolean = false,
    iconSize: Dp = 26.dp,
    circleSize: Dp = 50.dp,
    onClick: () -> Unit,
) {
    AnimatedVisibility(visible = visible) {

        // The transition is created inside the AnimatedVisibility content, so it exists only while
        // the icon is composed.
        val tr = rememberInfiniteTransition(label = "map icon transition")
        // With animateIcon false, start and target are both 1, so scale stays at 1 and the icon
        // never pulses. With it true, a 700 ms tween after a 90 ms delay grows scale from 1 to
        // 1.12. RepeatMode.Reverse then runs it back down, and the cycle repeats forever.
        val scale by tr.animateFloat(
            initialValue = 1f,
            targetValue = if (animateIcon) 1.12f else 1f,
            animationSpec = infiniteRepeatable(
                tween(500 + 200, 90, FastOutLinearInEasing),
                RepeatMode.Reverse
            ),
            "scale"
        )

        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // This spacer is the gap above each stacked icon and disappears together with it.
            Spacer(Modifier.height(15.dp))
            // Providing null for LocalRippleConfiguration turns off the Material ripple for
            // clickables inside CustomMapIconContent.
            CompositionLocalProvider(LocalRippleConfiguration provides null) {
                // The arguments are positional, so their order must match the parameter order of
                // CustomMapIconContent.
                CustomMapIconContent(
                    circleSize,
                    scale,
                    backgroundColor,
                    onClick,
                    icon,
                    modifier,
                    iconSize,
                    iconColor
                )
            }
        }
    }
}

/**
 * Renders a single static compass icon; animateIcon keeps its false default, so scale stays at 1.
 */
@PreviewsTomTom
@Composable
private fun CustomMapIconPreview() {
    TomTomMultiBrandTheme {
        CustomMapIcon(
            true,
            icon = R.drawable.ic_mivia_compass,
            iconColor = MaterialTheme.colorScheme.primary,
            backgroundColor = MaterialTheme.colorScheme.background,
            onClick = { }
        )
    }
}

/**
 * Renders the pulsing alert icon at the same 30 dp size the overlay uses for it.
 */
@PreviewsTomTom
@Composable
private fun CustomMapIconGroupAlertPreview() {
    TomTomMultiBrandTheme {
        CustomMapIcon(
            true,
            icon = R.drawable.ic_mivia_v_icon,
            iconColor = MaterialTheme.colorScheme.primary,
            backgroundColor = MaterialTheme.colorScheme.background,
            animateIcon = true,
            onClick = { },
            iconSize = 30.dp
        )
    }
}

/**
 * Uses the default visibleItems, so the camera, group alert and countdown entries are absent.
 */
@PreviewsTomTom
@Composable
private fun MapButtonsOverlayPreview() {
    TomTomMultiBrandTheme {
        MapButtonsOverlay(
            speed = 70.1,
            rotation = 12.3,
        )
    }
}

/**
 * Lists GroupAlert instead of CurrentLocation, so the column shows compass, add POI and the
 * pulsing alert icon.
 */
@PreviewsTomTom
@Composable
private fun MapButtonsOverlayHideItemsPreview() {
    TomTomMultiBrandTheme {
        MapButtonsOverlay(
            speed = 70.0,
            rotation = 12.3,
            visibleItems = listOf(
                MapVisibleElements.Back,
                MapVisibleElements.Search,
                MapVisibleElements.Compass,
                MapVisibleElements.GroupAlert,
                MapVisibleElements.AddPoi,
                MapVisibleElements.Speed
            ),
        )
    }
}

/**
 * Lists every element, so all five column icons and the group drive countdown appear together.
 */
@PreviewsTomTom
@Composable
private fun MapButtonsOverlayShowGroupDrivePreview() {
    TomTomMultiBrandTheme {
        MapButtonsOverlay(
            speed = 70.1,
            rotation = 12.3,
            visibleItems = listOf(
                MapVisibleElements.Back,
                MapVisibleElements.Search,
                MapVisibleElements.Compass,
                MapVisibleElements.CurrentLocation,
                MapVisibleElements.Camera,
                MapVisibleElements.AddPoi,
                MapVisibleElements.GroupAlert,
                MapVisibleElements.Speed,
                MapVisibleElements.DismissGroupDriveView,
            ),
            groupDriveViewCountDown = UUID.randomUUID() to 30.seconds
        )
    }
}
