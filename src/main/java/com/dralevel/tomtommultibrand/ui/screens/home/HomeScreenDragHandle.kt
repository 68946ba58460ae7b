/*
 * Exposes CustomDragHandle, unchanged, as a stored composable lambda that can be passed into
 * drag-handle slots.
 */
package com.dralevel.tomtommultibrand.ui.screens.home

import androidx.compose.runtime.Composable
import com.dralevel.tomtommultibrand.ui.components.bottomsheet.CustomDragHandle

val HomeScreenDragHandle: @Composable () -> Unit = {
    CustomDragHandle()
}
