/*
 * Captures one overlay button call's arguments so that, when it is invoked with a composer and
 * flags, it can pass them all to restartOverlayButton.
 */
package com.dralevel.tomtommultibrand.ui.screens.navigation.tomtom.components

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

// Recomposition callback that re-runs an overlay button composable with its captured arguments.
internal class OverlayButtonRestartLambda(
    private val flag: Boolean,
    private val index: Int,
    private val colorA: Long,
    private val colorB: Long,
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val sizeA: Float,
    private val sizeB: Float,
    private val onClick: () -> Unit,
    private val countA: Int,
    private val countB: Int
) : (Composer, Int) -> Any? {
    /**
     * The Int received here is forwarded as changedFlags, separate from the captured countA and
     * countB.
     */
    override fun invoke(composer: Composer, changedFlags: Int): Any? {
        // Arguments go in the order they were captured, so reordering either list would silently
        // swap same-typed values such as colorA and colorB.
        return restartOverlayButton(
            flag,
            index,
            colorA,
            colorB,
            modifier,
            enabled,
            sizeA,
            sizeB,
            onClick,
            countA,
            countB,
            composer,
            changedFlags
        )
    }
}
