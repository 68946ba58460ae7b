/*
 * Animates a lazy list to its final item.
 */
package com.dralevel.tomtommultibrand.ui.screens.settings.garage

import androidx.compose.foundation.lazy.LazyListState

internal suspend fun scrollToLastItem(lazyState: LazyListState) {
    // With 5 items, the target index is 4.
    val lastItemIndex = lazyState.layoutInfo.totalItemsCount.minus(1)
    lazyState.animateScrollToItem(lastItemIndex)
}
