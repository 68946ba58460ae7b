/*
 * Keeps one composable lambda showing ShareContent for a fixed share link, with empty title, label
 * and button text.
 */
package com.dralevel.tomtommultibrand.ui.components.bottomsheet

import androidx.compose.runtime.Composable

object `ComposableSingletons$ShareContentKt` {

    internal val lambda_1: @Composable () -> Unit = @Composable {
        ShareContent(
            shareLink = "https://share.example/api/1/invites",
            title = "",
            label = "",
            buttonText = "")
    }
}
