package com.dralevel.tomtommultibrand.ui.screens.settings.profile

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.focus.FocusRequester

// Scrolls the list to its last item, then moves focus to the city field.
suspend fun scrollToLastAndFocusCity(lazyState: LazyListState, cityFocusRequester: FocusRequester) {
    // An empty list gives -1 here.
    val lastIndex = lazyState.layoutInfo.totalItemsCount - 1
    // Scroll first so the last item is composed before focusing.
    lazyState.scrollToItem(lastIndex)
    cityFocusRequester.requestFocus()
}
