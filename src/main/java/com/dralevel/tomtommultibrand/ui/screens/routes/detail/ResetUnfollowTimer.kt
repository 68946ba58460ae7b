package com.dralevel.tomtommultibrand.ui.screens.routes.detail

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

// Hides the unfollow confirmation again after five seconds.
internal suspend fun resetUnfollowTimer(showUnfollowConfirmation: MutableState<Boolean>) {
    // If the calling coroutine is cancelled during the delay, the flag stays unchanged.
    delay(5000)
    showUnfollowConfirmation.value = false
}
