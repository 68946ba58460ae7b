/*
 * Keeps one composable lambda showing OtherInterestContent, starting from an empty interest
 * string.
 */
package com.dralevel.tomtommultibrand.ui.components.bottomsheet

import androidx.compose.runtime.Composable

object `ComposableSingletons$OtherInterestContentKt` {

    internal val lambda_1: @Composable () -> Unit = @Composable {
        // The cancel and save callbacks both do nothing.
        OtherInterestContent(
            otherInterest = "",
            onCancel = {},
            onSave = {})
    }
}
