/*
 * Drives ForgotPasswordViewModel through its steps (Email, Code, ResetPass, Done) directly against
 * the backend replacement. The reset code is read straight from the backend store instead of from
 * an e-mail. Afterwards, LoginViewModel signs in with both passwords to show that only the new one
 * works. The second test runs five invalid inputs in a row through step, which waits for loading
 * to end and then reads the error message.
 */
package com.dralevel.tomtommultibrand.ui.screens.loginflow.forgot

import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.ui.screens.AppSession
import com.dralevel.tomtommultibrand.ui.screens.AppTest
import com.dralevel.tomtommultibrand.ui.screens.loginflow.forgot.ForgotPasswordViewModel.ForgotPasswordStep
import com.dralevel.tomtommultibrand.ui.screens.loginflow.login.LoginViewModel
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import servers.backend.Backend

/**
 * The three steps of a password reset against the backend, after which the new password signs in and the old
 * one is refused, and the rules each step checks first.
 */
class ForgotPasswordViewModelTest : AppTest() {
    private lateinit var model: ForgotPasswordViewModel

    @Before fun setUp() {
        model = app.start().viewModel()
    }

    /**
     * Runs action, waits until isLoading is false, and returns what until takes from the settled
     * state. action returns Any, so lambdas that end in Unit or in another value both fit.
     */
    private fun <T> step(action: () -> Any, until: (ForgotPasswordViewModel.BackendState) -> T): T {
        action()
        app.idleUntil { !model.backendState.value.isLoading }
        return until(model.backendState.value)
    }

    @Test fun emailCodeAndNewPasswordReachDoneAndSignIn() {
        val email = app.signUp("reset", onboarded = true)
        model.sendEmail(email)
        app.idleUntil { model.backendState.value.step is ForgotPasswordStep.Code }
        // The code is read under the store's lock because the backend writes it from its request
        // thread; !! fails the test if no code was stored for the address.
        val code = synchronized(Backend.store()) { Backend.store().resetCodes[email]!! }
        model.sendCode(code)
        app.idleUntil { model.backendState.value.step is ForgotPasswordStep.ResetPass }
        model.resetPassword("new password", "new password")
        app.idleUntil { model.backendState.value.step == ForgotPasswordStep.Done }
        assertEquals(null, model.backendState.value.errorMessage)
        val login = app.viewModel<LoginViewModel>()
        // Both sign-ins start before the wait. Each returns a task whose exception message is
        // checked: the old password fails, and the new one has no exception.
        val signIns = listOf(AppSession.PASSWORD, "new password").map { login.login(email, it) }
        app.idleUntil { signIns.all { it.isComplete } }
        assertEquals(listOf("The password is wrong", null), signIns.map { it.exception?.message })
    }

    @Test fun eachStepChecksItsInputBeforeAsking() {
        val errors = listOf(
            { model.sendEmail(" ") }, { model.sendEmail("no-at-sign") }, { model.sendCode("123") },
            { model.resetPassword("short", "short") }, { model.resetPassword("long enough 1", "long enough 2") },
        ).map { action -> step(action) { it.errorMessage } }
        // The errors are resource ids, in input order: blank e-mail, e-mail without an at sign, a
        // three-digit code, a short password, and passwords that do not match.
        assertEquals(
            listOf(
                R.string.forgot_password_error_message_email_empty, R.string.forgot_password_error_message_email_invalid,
                R.string.forgot_password_error_message_code_length, R.string.forgot_password_error_password_short_length,
                R.string.forgot_password_error_password_not_match,
            ),
            errors,
        )
        // No invalid input moved the flow on, so it is still on the default Email step.
        assertEquals(ForgotPasswordStep.Email(), model.backendState.value.step)
    }
}
