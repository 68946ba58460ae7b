/*
 * Completes a fade-out by putting the overlay in its hidden state: fully transparent, shifted down
 * by its own height, and gone.
 */
package com.obsatro.sdk.navigation.ui.internal

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.ViewGroup

internal class FadeOutEndListener(
    private val owner: OverlayAnimator,
    private val view: ViewGroup
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        OverlayAnimator.applyHiddenState(owner, view)
    }
}
