package com.dralevel.tomtommultibrand.ui.screens.navigation.tomtom.components

import androidx.constraintlayout.compose.ConstraintSet
import kotlinx.coroutines.channels.Channel

// Posts a new constraint set to the layout's animation channel without suspending.
internal class MapButtonsOverlayConstraintSetSender(
    private val channel: Channel<ConstraintSet>,
    private val constraintSet: ConstraintSet
) : () -> Unit {
    override fun invoke() {
        // trySend never suspends; if the channel is full or closed, the failure is ignored and the
        // set dropped.
        this.channel.trySend(this.constraintSet)
    }
}
