/*
 * Click handler that adds an empty waypoint, then scrolls the list toward the last entry of the
 * route it was given.
 */
package com.dralevel.tomtommultibrand.ui.screens.routes.add

import androidx.compose.foundation.lazy.LazyListState
import com.dralevel.tomtommultibrand.dto.CustomRoute
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class AddWaypointAndScroll(
    private val addEmptyWaypoint: () -> Unit,
    private val scope: CoroutineScope,
    private val listState: LazyListState,
    private val route: List<CustomRoute?>
) : () -> Unit {
    override fun invoke() {
        addEmptyWaypoint()
        // The scroll is launched in a coroutine because scrollToLastItem suspends, so invoke
        // returns before the animation finishes.
        scope.launch { scrollToLastItem(listState, route) }
    }
}
