/*
 * Holds composable lambdas as single shared instances. Screens can pass the same icon or content
 * block instead of creating a new lambda on each call.
 */
package com.dralevel.tomtommultibrand.ui.screens.loginflow.createaccount

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

object ComposableSingletonsCreateAccountScreenKt {
    /**
     * The tint is read from MaterialTheme when the lambda runs, so the icon follows whichever
     * theme wraps its caller.
     */
    internal val visibilityIcon: @Composable () -> Unit = {
        Icon(Icons.Filled.Visibility, "Hide password", tint = MaterialTheme.colorScheme.primary)
    }

    internal val visibilityOffIcon: @Composable () -> Unit = {
        Icon(Icons.Filled.VisibilityOff, "Show password", tint = MaterialTheme.colorScheme.primary)
    }

    /**
     * Calls CreateAccountContent with no arguments, so it relies entirely on that function's
     * defaults.
     */
    internal val createAccountContent: @Composable () -> Unit = {
        com.dralevel.tomtommultibrand.ui.screens.loginflow.createaccount.CreateAccountContent()
    }
}
