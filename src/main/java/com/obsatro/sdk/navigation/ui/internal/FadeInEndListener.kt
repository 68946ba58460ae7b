/*
 * Completes a fade-in by snapping the overlay to its fully visible state and, if auto-hide was
 * requested, starting a delayed fade-out.
 */
package com.obsatro.sdk.navigation.ui.internal

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.ViewGroup
import kotlin.time.Duration

internal class FadeInEndListener(
    private val owner: OverlayAnimator,
    private val view: ViewGroup,
    private val autoHide: Boolean,
    private val delay: Duration,
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        OverlayAnimator.applyVisibleState(owner, view)
        // The with block lets this call reach the owner's ViewGroup.fadeOut member extension.
        if (autoHide) with(owner) { this@FadeInEndListener.view.fadeOut(delay) }
    }
}
