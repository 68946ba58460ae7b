/*
 * Keeps one composable lambda that draws CustomDragHandle with its default arguments.
 */
package com.dralevel.tomtommultibrand.ui.components.bottomsheet

import androidx.compose.runtime.Composable

object `ComposableSingletons$CustomDragHandleKt` {

    internal val lambda_1: @Composable () -> Unit = @Composable { CustomDragHandle() }
}
