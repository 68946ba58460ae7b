/*
 * Wraps ForgotPasswordViewModel.sendEmail as an ordinary one-argument callback.
 */
package com.dralevel.tomtommultibrand.ui.screens.loginflow.forgot

class ForgotPasswordSendEmail(
    private val viewModel: ForgotPasswordViewModel
) : Function1<String, Unit> {
    override fun invoke(email: String) {
        viewModel.sendEmail(email)
    }
}
