package com.dralevel.tomtommultibrand.ui.screens.settings.profile

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

// Scrolls to the last list item, then focuses the website field.
internal class EditProfileWebsiteScroller(private val lazyState: LazyListState, private val websiteFocusRequester: FocusRequester) {

    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // The last index is the count minus one, for example 3 of 4 items. With no items it is -1.
        lazyState.scrollToItem(lazyState.layoutInfo.totalItemsCount - 1)
        websiteFocusRequester.requestFocus()
    }
}
