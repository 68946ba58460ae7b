/*
 * Keeps five composable lambdas for the reset password step. Four draw a filled eye icon tinted
 * with the theme's primary color. The fifth renders ResetPasswordContent with two saveable text
 * states that start empty and an empty trailing lambda.
 */
package com.dralevel.tomtommultibrand.ui.screens.loginflow.forgot

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier

/**
 * Each value is created once, when the object is initialized, and is shared by every caller.
 */
internal object `ComposableSingletons$ResetPasswordContentKt` {
    /**
     * Open eye; its content description, read by screen readers, matches lambda-3 exactly.
     */
    internal val `lambda-1`: @Composable () -> Unit = {
        Icon(
            Icons.Filled.Visibility,
            "hide password 2",
            tint = MaterialTheme.colorScheme.primary
        )
    }

    /**
     * Crossed-out eye; its description uses an underscore, unlike the text in lambda-4.
     */
    internal val `lambda-2`: @Composable () -> Unit = {
        Icon(
            Icons.Filled.VisibilityOff,
            "hide_password",
            tint = MaterialTheme.colorScheme.primary
        )
    }

    /**
     * Identical to lambda-1 in icon, description and tint.
     */
    internal val `lambda-3`: @Composable () -> Unit = {
        Icon(
            Icons.Filled.Visibility,
            "hide password 2",
            tint = MaterialTheme.colorScheme.primary
        )
    }

    /**
     * Crossed-out eye with a space-separated description.
     */
    internal val `lambda-4`: @Composable () -> Unit = {
        Icon(
            Icons.Filled.VisibilityOff,
            "hide password",
            tint = MaterialTheme.colorScheme.primary
        )
    }

    // Preview content of the reset password step.
    internal val `lambda-5`: @Composable () -> Unit = {
        ResetPasswordContent(
            rememberSaveable { mutableStateOf("") },
            rememberSaveable { mutableStateOf("") },
            Modifier
        ) {

        }
    }
}
