/*
 * Shows and hides an overlay ViewGroup by animating its alpha and vertical translation. A fade-in
 * slides the view up to translation zero at full opacity. A fade-out slides it down by its own
 * height until it is transparent. The end listeners then snap the view into its final state, and a
 * fade-in with auto-hide chains a fade-out after the fixed delay.
 */
package com.obsatro.sdk.navigation.ui.internal

import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

internal class OverlayAnimator(internal val view: ViewGroup) {

    fun hide() {
        // Only a visible overlay is faded out, and it starts with no delay.
        if (view.isVisible) OverlayAnimator.apply { view.fadeOut(Duration.ZERO) }
    }
    internal fun ViewGroup.fadeOut(delay: Duration) {
        // Alpha is reset to 1 first, so the fade always starts from fully opaque.
        alpha = 1f
        animate().translationY(height.toFloat())
            .alpha(0f)
            .setDuration(animationDuration.inWholeMilliseconds)
            .setStartDelay(delay.inWholeMilliseconds)
            .setListener(FadeOutEndListener(this@OverlayAnimator, this))
    }

    /**
     * Fades the connected overlay in.
     *
     * @param autoHide whether it should fade out automatically after a certain delay
     */
    internal fun fadeIn(autoHide: Boolean = false) {
        val delay = autoHideDelay
        // An overlay that is already visible is left untouched, so repeated calls neither restart
        // the animation nor change autoHide.
        if (view.isGone || view.isInvisible) {
            view.apply {
                isVisible = true
                alpha = 0f
                animate()
                    .translationY(0f)
                    .alpha(1f)
                    .setDuration(animationDuration.inWholeMilliseconds)
                    .setListener(FadeInEndListener(this@OverlayAnimator, this, autoHide, delay))
            }
        }
    }

    internal companion object {
        /**
         * The same 400 ms duration serves both fade directions, and an auto-hidden overlay stays
         * up for 5 s after fading in.
         */
        internal val animationDuration = 400.milliseconds
        internal val autoHideDelay = 5.seconds

        fun applyHiddenState(owner: OverlayAnimator, view: ViewGroup): Unit =
            view.run {
                alpha = 0f
                translationY = view.height.toFloat()
                isGone = true
            }

        fun applyVisibleState(owner: OverlayAnimator, view: ViewGroup): Unit =
            view.run {
                alpha = 1f
                translationY = 0f
                isVisible = true
            }
    }
}
