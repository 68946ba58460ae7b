/*
 * Keeps one composable lambda that shows a CaptureButton whose click does nothing.
 */
package com.dralevel.tomtommultibrand.ui.components.camera

import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming")
object ComposableSingletonsUpdateCoverImageContent {
    internal val lambda1: @Composable () -> Unit = {
        CaptureButton {}
    }
}
