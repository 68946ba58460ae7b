/*
 * Keeps one reusable composable lambda that draws the custom drag handle, for use wherever a sheet
 * needs one.
 */
package com.dralevel.tomtommultibrand.permissions

import androidx.compose.runtime.Composable
import com.dralevel.tomtommultibrand.ui.components.bottomsheet.CustomDragHandle

object ComposableSingletonsRequestPermissionsKt {
    internal val lambda_1: @Composable () -> Unit = {
        CustomDragHandle()
    }
}
