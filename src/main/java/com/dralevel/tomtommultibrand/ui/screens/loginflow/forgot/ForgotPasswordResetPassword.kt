/*
 * Wraps ForgotPasswordViewModel.resetPassword as a two-argument callback. The password comes first
 * and the confirmation second.
 */
package com.dralevel.tomtommultibrand.ui.screens.loginflow.forgot

class ForgotPasswordResetPassword(
    private val viewModel: ForgotPasswordViewModel
) : Function2<String, String, Unit> {
    override fun invoke(password: String, passwordConfirmation: String) {
        viewModel.resetPassword(password, passwordConfirmation)
    }
}
