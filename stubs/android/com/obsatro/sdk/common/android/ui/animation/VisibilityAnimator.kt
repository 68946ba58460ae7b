// Stand-in for a missing part of the SDK: the view animations of com.obsatro.sdk.common.android.ui.animation
// (VisibilityAnimator, CollapseAndHideAnimationProvider, AnimatorConfiguration).
package com.obsatro.sdk.common.android.ui.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/**
 * The timing of an animation.
 */
public data class AnimatorConfiguration(
    val duration: Duration = 300.milliseconds,
    val startDelay: Duration = Duration.ZERO,
)

/**
 * Makes the animations that show and hide a view group: it grows from nothing and fades in, and
 * shrinks and fades out; hidden, it is gone.
 */
public class CollapseAndHideAnimationProvider(
    private val viewGroup: ViewGroup,
    private val animatorConfiguration: AnimatorConfiguration = AnimatorConfiguration(),
) {
    public fun showAnimator(): Animator = animator(from = 0f, to = 1f).apply {
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                viewGroup.visibility = View.VISIBLE
            }
        })
    }

    public fun hideAnimator(): Animator = animator(from = 1f, to = 0f).apply {
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                viewGroup.visibility = View.GONE
            }
        })
    }

    private fun animator(from: Float, to: Float): Animator = AnimatorSet().apply {
        playTogether(
            ObjectAnimator.ofFloat(viewGroup, View.SCALE_X, from, to),
            ObjectAnimator.ofFloat(viewGroup, View.SCALE_Y, from, to),
            ObjectAnimator.ofFloat(viewGroup, View.ALPHA, from, to),
        )
        duration = animatorConfiguration.duration.inWholeMilliseconds
        startDelay = animatorConfiguration.startDelay.inWholeMilliseconds
    }
}

/**
 * Runs the show and hide animations of a view, one at a time: starting one cancels the other.
 */
public class VisibilityAnimator(private val animationProvider: CollapseAndHideAnimationProvider) {
    private var running: Animator? = null

    public fun startShowAnimation() {
        start(animationProvider.showAnimator())
    }

    public fun startHideAnimation() {
        start(animationProvider.hideAnimator())
    }

    private fun start(animator: Animator) {
        running?.cancel()
        running = animator.also { it.start() }
    }
}
