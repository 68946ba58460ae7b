/*
 * Snapshots the ConstraintLayout scope's container each time it is invoked; the first snapshot
 * seeds start and end, and later ones are sent to the channel.
 */
package com.dralevel.tomtommultibrand.ui.screens.subscription

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

class SubscriptionConstraintUpdate(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        val update = RawConstraintSet(scope.containerObject.clone())
        // In the else branch, both states end up holding the same instance; trySend never
        // suspends, and its result is ignored.
        if (start.value != null && end.value != null) {
            channel.trySend(update)
        } else {
            start.value = update
            end.value = start.value
        }
    }
}
