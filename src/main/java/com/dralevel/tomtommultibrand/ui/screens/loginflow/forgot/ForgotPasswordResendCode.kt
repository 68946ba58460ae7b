/*
 * Wraps ForgotPasswordViewModel.resendCode as an ordinary no-argument callback.
 */
package com.dralevel.tomtommultibrand.ui.screens.loginflow.forgot

class ForgotPasswordResendCode(
    private val viewModel: ForgotPasswordViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.resendCode()
    }
}
