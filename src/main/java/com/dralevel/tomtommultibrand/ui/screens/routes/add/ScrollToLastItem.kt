/*
 * Suspends while the list animates to route's last index, so the target comes from route's size,
 * not the list's.
 */
package com.dralevel.tomtommultibrand.ui.screens.routes.add

import androidx.compose.foundation.lazy.LazyListState
import com.dralevel.tomtommultibrand.dto.CustomRoute

internal suspend fun scrollToLastItem(
    listState: LazyListState,
    route: List<CustomRoute?>
) {
    listState.animateScrollToItem(route.lastIndex)
}
