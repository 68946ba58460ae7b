/*
 * Draws the map's overlay controls as content for a ConstraintLayout MotionLayout. The constraint
 * set places them through the string layout ids. Each control is shown only when its
 * MapVisibleElements entry is in visibleItems. Taps go straight to the matching callback. The
 * compass, location, POI, camera, group-alert and group-drive controls share one column. The back,
 * search and speed controls are placed on their own.
 */
package com.dralevel.tomtommultibrand.ui.screens.navigation.tomtom.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.InvalidationStrategy
import androidx.constraintlayout.compose.MotionLayoutScope

import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.ui.components.CircleIcon

/**
 * All inputs are fixed at construction, so a new instance is needed to show a changed list,
 * rotation, speed or countdown.
 */
private class MapButtonsOverlayConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val invalidationStrategy: InvalidationStrategy,
    private val compositionSource: Ref<CompositionSource>,
    private val visibleItems: List<MapVisibleElements>,
    private val backCallback: () -> Unit,
    private val searchCallback: () -> Unit,
    private val rotation: Double,
    private val centerNorthCallback: () -> Unit,
    private val currentLocationCallback: () -> Unit,
    private val addPoiCallback: () -> Unit,
    private val cameraCallback: () -> Unit,
    private val groupAlertCallback: () -> Unit,
    private val groupDriveViewCountDown: Pair<Int, Boolean>?,
    private val dismissGroupDriveView: () -> Unit,
    private val speed: Double?,
    private val changed: Int,
) : @Composable MotionLayoutScope.() -> Unit {
    @Composable
    override fun MotionLayoutScope.invoke() {
        // This assignment runs on every composition of this content. It always writes the same
        // Unit value to the shared tracker state.
        contentTracker.value = Unit
        // The source flips from Unknown to Content at most once. It is left alone when the
        // strategy supplies its own observed-state-change callback.
        if (
            invalidationStrategy.onObservedStateChange == null &&
            compositionSource.value == CompositionSource.Unknown
        ) {
            compositionSource.value = CompositionSource.Content
        }
        // RoundedCornerShape(100) means 100 percent corners, which clips the 42 dp button to a
        // full circle.
        if (visibleItems.contains(MapVisibleElements.Back)) {
            CircleIcon(
                icon = R.drawable.ic_mivia_arrow_left,
                modifier = Modifier
                    .layoutId("fabBackArrow")
                    .clip(RoundedCornerShape(100)),
                iconTint = Color.White,
                circleColor = Color(0xFFBED730),
                circleSize = 42.dp,
                onClick = backCallback
            )
        }
        // This has the same look as the back button. It sits under its own "fabSearch" id, so it
        // can be positioned independently.
        if (visibleItems.contains(MapVisibleElements.Search)) {
            CircleIcon(
                icon = R.drawable.ic_mivia_map_search,
                modifier = Modifier
                    .layoutId("fabSearch")
                    .clip(RoundedCornerShape(100)),
                iconTint = Color.White,
                circleColor = Color(0xFFBED730),
                circleSize = 42.dp,
                onClick = searchCallback
            )
        }
        // The column is always composed, even when none of its controls is visible. It therefore
        // still takes part in layout under "bottomRightButtons".
        Column(
            modifier = Modifier
                .layoutId("bottomRightButtons")
                .padding(bottom = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Chained rotations add up, so the net angle is rotation minus 45 degrees. For
            // example, a rotation of 45.0 draws the icon upright at 0 degrees, and 90.0 draws it
            // at 45. The Double is narrowed to Float first.
            CustomMapIcon(
                visible = visibleItems.contains(MapVisibleElements.Compass),
                icon = R.drawable.ic_mivia_compass,
                tint = MaterialTheme.colorScheme.primary,
                backgroundColor = MaterialTheme.colorScheme.background,
                modifier = Modifier.rotate(-45f)
                    .rotate(rotation.toFloat()),
                onClick = { centerNorthCallback() }
            )
            CustomMapIcon(
                visible = visibleItems.contains(MapVisibleElements.CurrentLocation),
                icon = R.drawable.ic_mivia_location,
                tint = MaterialTheme.colorScheme.primary,
                backgroundColor = MaterialTheme.colorScheme.background,
                onClick = { currentLocationCallback() }
            )
            CustomMapIcon(
                visible = visibleItems.contains(MapVisibleElements.AddPoi),
                icon = R.drawable.ic_mivia_add_poi,
                tint = MaterialTheme.colorScheme.primary,
                backgroundColor = MaterialTheme.colorScheme.background,
                onClick = { addPoiCallback() }
            )
            CustomMapIcon(
                visible = visibleItems.contains(MapVisibleElements.Camera),
                icon = R.drawable.ic_mivia_camera,
                tint = MaterialTheme.colorScheme.primary,
                backgroundColor = MaterialTheme.colorScheme.background,
                onClick = { cameraCallback() }
            )
            // This is the only column icon drawn with a shadow, at 30 dp.
            CustomMapIcon(
                visible = visibleItems.contains(MapVisibleElements.GroupAlert),
                icon = R.drawable.ic_mivia_v_icon,
                tint = MaterialTheme.colorScheme.primary,
                backgroundColor = MaterialTheme.colorScheme.background,
                hasShadow = true,
                shadow = 30.dp,
                onClick = { groupAlertCallback() }
            )
            // Even when DismissGroupDriveView is listed, nothing is drawn inside while
            // groupDriveViewCountDown is null.
            AnimatedVisibility(visible = visibleItems.contains(MapVisibleElements.DismissGroupDriveView)) {
                groupDriveViewCountDown?.let {
                    GroupDriveViewContent(
                        pair = groupDriveViewCountDown,
                        dismissGroupDriveView = dismissGroupDriveView
                    )
                }
            }
        }
        // Speed visibility is animated. The null check on speed is left to SpeedContent, which
        // receives the nullable value as is.
        AnimatedVisibility(
            visible = visibleItems.contains(MapVisibleElements.Speed),
            modifier = Modifier
                .layoutId("fabSpeed")
                .padding(bottom = 12.dp),
        ) {
            SpeedContent(speed = speed)
        }
    }
}
