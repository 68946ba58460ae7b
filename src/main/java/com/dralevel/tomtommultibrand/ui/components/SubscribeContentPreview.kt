/*
 * Stores a composable lambda that draws SubscribeContent with a click handler that does nothing.
 */
package com.dralevel.tomtommultibrand.ui.components

import androidx.compose.runtime.Composable

internal val SubscribeContentPreview: @Composable () -> Unit = {
    SubscribeContent(
        onClick = {}
    )
}
