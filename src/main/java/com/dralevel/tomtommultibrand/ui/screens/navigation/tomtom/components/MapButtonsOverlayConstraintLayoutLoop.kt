/*
 * Drives a two-slot animation: each constraint set read from the channel goes into the slot that
 * progress is heading toward, progress animates there, and then direction flips so the next set
 * fills the other slot. Direction, progress and both slots are shared state that the caller's
 * layout also reads.
 */
package com.dralevel.tomtommultibrand.ui.screens.navigation.tomtom.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSet
import kotlinx.coroutines.channels.Channel

// Animates between constraint sets as they arrive, flipping the direction after each animation.
internal suspend fun mapButtonsOverlayConstraintLayoutLoop(
    channel: Channel<ConstraintSet>,
    direction: MutableIntState,
    progress: Animatable<Float, AnimationVector1D>,
    animateChangesSpec: AnimationSpec<Float>,
    finishedAnimationListener: (() -> Unit)?,
    startConstraint: MutableState<ConstraintSet>,
    endConstraint: MutableState<ConstraintSet>
) {
    val it = channel.iterator()
    // hasNext suspends until a set arrives and returns false only once the channel is closed and
    // empty, which ends the loop.
    while (it.hasNext()) {
        var constraintSet = it.next()
        // Skip to the newest pending constraint set, if one is already queued.
        channel.tryReceive().getOrNull()?.let { nextUp ->
            constraintSet = nextUp
        }

        // Compares against the slot that progress currently rests on. For example, with direction
        // 1, progress sits at 0 showing the start slot, so a set equal to it is ignored and
        // direction stays the same.
        if (constraintSet != if (direction.intValue == 1) startConstraint.value else endConstraint.value) {
            if (direction.intValue == 1) {
                endConstraint.value = constraintSet
            } else {
                startConstraint.value = constraintSet
            }
            // animateTo suspends until the animation finishes, so no new set is taken in the
            // meantime.
            progress.animateTo(direction.intValue.toFloat(), animateChangesSpec)
            direction.intValue = if (direction.intValue == 1) 0 else 1
            if (finishedAnimationListener != null) {
                finishedAnimationListener()
            }
        }
    }
}
