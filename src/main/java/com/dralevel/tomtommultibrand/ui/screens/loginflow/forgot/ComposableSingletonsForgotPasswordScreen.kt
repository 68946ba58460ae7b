/*
 * Holds three composable lambdas, each rendering ForgotPasswordContent with a BackendState fixed
 * to one step: Email, Code or ResetPass. All three pass a plain Modifier and no-op callbacks, so
 * the rendered screen reacts to no input.
 */
package com.dralevel.tomtommultibrand.ui.screens.loginflow.forgot

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Preview content of the forgot password flow, one per step.
internal object `ComposableSingletons$ForgotPasswordScreenKt` {
    /**
     * Email() is built with no arguments, so its fields keep their defaults.
     */
    internal val `lambda-1`: @Composable () -> Unit = {
        ForgotPasswordContent(
            ForgotPasswordViewModel.BackendState(ForgotPasswordViewModel.ForgotPasswordStep.Email()),
            Modifier,
            {},
            {},
            { _, _ ->
            },
            {}
        )
    }

    /**
     * Same wiring as lambda-1; only the step differs.
     */
    internal val `lambda-2`: @Composable () -> Unit = {
        ForgotPasswordContent(
            ForgotPasswordViewModel.BackendState(ForgotPasswordViewModel.ForgotPasswordStep.Code()),
            Modifier,
            {},
            {},
            { _, _ ->
            },
            {}
        )
    }

    /**
     * The two-argument callback ignores both values here.
     */
    internal val `lambda-3`: @Composable () -> Unit = {
        ForgotPasswordContent(
            ForgotPasswordViewModel.BackendState(ForgotPasswordViewModel.ForgotPasswordStep.ResetPass()),
            Modifier,
            {},
            {},
            { _, _ ->
            },
            {}
        )
    }
}
