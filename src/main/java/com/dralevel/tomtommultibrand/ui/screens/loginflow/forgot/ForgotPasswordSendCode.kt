/*
 * Wraps ForgotPasswordViewModel.sendCode as an ordinary one-argument callback.
 */
package com.dralevel.tomtommultibrand.ui.screens.loginflow.forgot

class ForgotPasswordSendCode(
    private val viewModel: ForgotPasswordViewModel
) : Function1<String, Unit> {
    override fun invoke(code: String) {
        viewModel.sendCode(code)
    }
}
