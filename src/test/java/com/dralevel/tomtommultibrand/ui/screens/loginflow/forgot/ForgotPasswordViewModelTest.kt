package com.dralevel.tomtommultibrand.ui.screens.loginflow.forgot

import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.ui.screens.AppTest
import com.dralevel.tomtommultibrand.ui.screens.loginflow.forgot.ForgotPasswordViewModel.ForgotPasswordStep
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import servers.backend.Backend

/** J4: the three steps of a password reset against the backend, and the rules each step checks first. */
class ForgotPasswordViewModelTest : AppTest() {
    private lateinit var model: ForgotPasswordViewModel

    @Before fun setUp() {
        model = app.start().viewModel()
    }

    private fun <T> step(action: () -> Any, until: (ForgotPasswordViewModel.BackendState) -> T): T {
        action()
        app.idleUntil { !model.backendState.value.isLoading }
        return until(model.backendState.value)
    }

    @Test fun emailCodeAndNewPasswordReachDone() {
        val email = "reset-${System.nanoTime()}@example.com"
        model.sendEmail(email)
        app.idleUntil { model.backendState.value.step is ForgotPasswordStep.Code }
        val code = synchronized(Backend.store()) { Backend.store().resetCodes[email]!! }
        model.sendCode(code)
        app.idleUntil { model.backendState.value.step is ForgotPasswordStep.ResetPass }
        model.resetPassword("new password", "new password")
        app.idleUntil { model.backendState.value.step == ForgotPasswordStep.Done }
        assertEquals(null, model.backendState.value.errorMessage)
    }

    @Test fun eachStepChecksItsInputBeforeAsking() {
        val errors = listOf(
            { model.sendEmail(" ") }, { model.sendEmail("no-at-sign") }, { model.sendCode("123") },
            { model.resetPassword("short", "short") }, { model.resetPassword("long enough 1", "long enough 2") },
        ).map { action -> step(action) { it.errorMessage } }
        assertEquals(
            listOf(
                R.string.forgot_password_error_message_email_empty, R.string.forgot_password_error_message_email_invalid,
                R.string.forgot_password_error_message_code_length, R.string.forgot_password_error_password_short_length,
                R.string.forgot_password_error_password_not_match,
            ),
            errors,
        )
        assertEquals(ForgotPasswordStep.Email(), model.backendState.value.step)
    }
}
