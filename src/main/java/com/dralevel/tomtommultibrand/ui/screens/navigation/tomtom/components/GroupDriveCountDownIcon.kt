/*
 * Renders a group-drive countdown as a close icon in the theme's error colors, by handing a UUID
 * and Duration pair and a dismiss callback to CircleIconCountDown.
 */
package com.dralevel.tomtommultibrand.ui.screens.navigation.tomtom.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.ui.components.notifications.CircleIconCountDown
import java.util.UUID
import kotlin.time.Duration

class GroupDriveCountDownIcon(
    private val groupDriveViewCountDown: Pair<UUID, Duration>,
    private val dismissGroupDriveView: () -> Unit
) {

    @Composable
    fun AnimatedVisibilityScope.Content() {
        // Arguments are positional, so their order must match CircleIconCountDown's parameters;
        // the callback is passed on, not called here.
        CircleIconCountDown(
            R.drawable.ic_mivia_close, MaterialTheme.colorScheme.onError,
            MaterialTheme.colorScheme.error,
            groupDriveViewCountDown, 75.dp, 50.dp, 14.dp, dismissGroupDriveView
        )
    }

}
