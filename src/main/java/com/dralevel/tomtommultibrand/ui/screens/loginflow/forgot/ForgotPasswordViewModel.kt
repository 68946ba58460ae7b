/*
 * Runs a three-step password reset: the user enters an email, then a 4-character code, then a new
 * password typed twice. Each step is checked locally before the repository is called. All progress
 * lives in one immutable BackendState held in a StateFlow, and every public action replaces it
 * through copy. Later steps read the email and code stored by earlier ones, so sendEmail must run
 * before sendCode, and sendCode before resetPassword; backHandler only moves the step backwards.
 */
package com.dralevel.tomtommultibrand.ui.screens.loginflow.forgot

import android.util.Patterns
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.repository.LoginManager
import com.dralevel.tomtommultibrand.repository.Repository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class ForgotPasswordViewModel @Inject constructor(
    val repository: Repository,
    val loginManager: LoginManager
): ViewModel() {

    /**
     * Only this class writes the state; observers get the read-only backendState, and each update
     * swaps in a whole new copy.
     */
    private val _backendState: MutableStateFlow<BackendState> = MutableStateFlow(BackendState())
    val backendState = _backendState.asStateFlow()

    /**
     * Clears only the error, so the step, stored inputs and loading flag stay as they were.
     */
    fun resetErrorMessage() {
        _backendState.update {
            it.copy(errorMessage = null)
        }
    }

    /**
     * Resends to the stored email; if none was stored, orEmpty gives a blank string and
     * validateEmail reports the empty-email error.
     */
    fun resendCode(): Job {
        return sendEmail(backendState.value.email.orEmpty())
    }

    /**
     * Returns the launched Job so callers can wait for or cancel the request.
     */
    fun sendEmail(email: String): Job {
        return viewModelScope.launch {
            // A validation failure sets only the error and returns, so the stored email and the
            // step are left unchanged.
            val validationError = validateEmail(email)
            if (validationError != null) {
                _backendState.update {
                    it.copy(
                        isLoading = false,
                        errorMessage = validationError
                    )
                }
                return@launch
            }

            // The email is saved before the request, so resendCode and later steps reuse it even
            // if this request fails.
            _backendState.update {
                it.copy(
                    email = email,
                    isLoading = true
                )
            }

            // On success the flow moves to the Code step; on failure the step stays at Email and
            // the thrown error is turned into errorMessage.
            repository.resetPasswordStart(email)
                .onSuccess {
                    _backendState.update {
                        it.copy(
                            isLoading = false,
                            step = ForgotPasswordStep.Code()
                        )
                    }
                }
                .onFailure { t ->
                    Timber.e(t, "Error sending email")
                    _backendState.update {
                        it.copy(
                            isLoading = false,
                            errorMessage = t.getErrorMessage()
                        )
                    }
                }
        }
    }

    private fun validateEmail(email: String): Int? {
        return if (email.isBlank()) {
            R.string.forgot_password_error_message_email_empty
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            R.string.forgot_password_error_message_email_invalid
        } else {
            null
        }
    }

    /**
     * Same pattern as sendEmail; the code is stored so resetPassword can send it with the new
     * password.
     */
    fun sendCode(code: String): Job {
        return viewModelScope.launch {
            val validationError = validateCode(code)
            if (validationError != null) {
                _backendState.update {
                    it.copy(
                        isLoading = false,
                        errorMessage = validationError
                    )
                }
                return@launch
            }

            _backendState.update {
                it.copy(
                    code = code,
                    isLoading = true
                )
            }

            // The email comes from state written by sendEmail, not from a parameter.
            repository.resetPasswordVerify(email = backendState.value.email.orEmpty(), code = code)
                .onSuccess {
                    _backendState.update {
                        it.copy(
                            isLoading = false,
                            step = ForgotPasswordStep.ResetPass()
                        )
                    }
                }
                .onFailure { t ->
                    Timber.e(t, "Error verifying code")
                    _backendState.update {
                        it.copy(
                            isLoading = false,
                            errorMessage = t.getErrorMessage()
                        )
                    }
                }
        }
    }

    /**
     * Only the length is checked, not the characters: "12a4" passes and "123" gives the length
     * error.
     */
    private fun validateCode(code: String): Int? {
        return if (code.length != 4 ) {
            R.string.forgot_password_error_message_code_length
        } else {
            null
        }
    }

    /**
     * On a validation failure only errorMessage changes here; isLoading and the step are not
     * touched.
     */
    fun resetPassword(pass1: String, pass2: String): Job {
        return viewModelScope.launch {
            val validationError = validatePasswords(pass1, pass2)
            if (validationError != null) {
                _backendState.update {
                    it.copy(
                        errorMessage = validationError
                    )
                }
                return@launch
            }

            _backendState.update {
                it.copy(
                password = pass1,
                isLoading = true
                )
            }

            // Combines the email and code saved by the earlier steps with the new password;
            // success moves to Done.
            repository.resetPasswordComplete(
                email = backendState.value.email.orEmpty(),
                code = backendState.value.code.orEmpty(),
                password = pass1
            )
                .onSuccess {
                    _backendState.update {
                        it.copy(
                            isLoading = false,
                            step = ForgotPasswordStep.Done
                        )
                    }
                }
                .onFailure { t ->
                    Timber.e(t, "Error completing reset password")
                    _backendState.update {
                        it.copy(
                            isLoading = false,
                            errorMessage = t.getErrorMessage()
                        )
                    }
                }
        }
    }

    /**
     * Order matters: blank input wins, then only pass1's length is checked, then the match.
     * Example: "short" and "other" give the short-length error, not the mismatch error; 8
     * characters is too short and 9 is enough.
     */
    private fun validatePasswords(pass1: String, pass2: String): Int? {
        return if (pass1.isBlank() || pass2.isBlank()) {
            R.string.forgot_password_error_password_empty
        } else if (pass1.length < 9) {
            R.string.forgot_password_error_password_short_length
        } else if (pass1 != pass2) {
            R.string.forgot_password_error_password_not_match
        } else {
            null
        }
    }

    /**
     * Steps back one screen, Code to Email and ResetPass to Code, using fresh step instances with
     * default resources; the stored email and code are kept.
     */
    fun backHandler() {
        when (backendState.value.step) {
            is ForgotPasswordStep.Code -> {
                _backendState.update {
                    it.copy(
                        step =  ForgotPasswordStep.Email())
                }
            }

            // Email is the first step and Done is final, so back does nothing on either.
            ForgotPasswordStep.Done,
            is ForgotPasswordStep.Email -> {
                // No action needed
            }

            is ForgotPasswordStep.ResetPass -> {
                _backendState.update {
                    it.copy(
                        step = ForgotPasswordStep.Code())
                }
            }
        }
    }

    /**
     * errorMessage holds either a string resource id from local validation or whatever
     * getErrorMessage returns, so its type is Any.
     */
    data class BackendState(
        val email: String? = null,
        val code: String? = null,
        val password: String? = null,
        val step: ForgotPasswordStep = ForgotPasswordStep.Email(),
        val isLoading: Boolean = false,
        val errorMessage: Any? = null, // String resource id or a value from getErrorMessage
    ) {
        /**
         * Builds a state at the given step with no inputs, not loading and no error.
         */
        constructor(step: ForgotPasswordStep) : this(null, null, null, step, false, null)
    }

    /**
     * Each step carries the resource ids the screen shows: top bar title, title, description,
     * button text and an optional icon.
     */
    sealed class ForgotPasswordStep(
        val topBarTitle: Int,
        val title: Int,
        val description: Int,
        val buttonText: Int,
        val icon: Int?
    ) {
        /**
         * Default arguments let Email() carry its standard resources; the private parameters are
         * passed up and read through the base class properties.
         */
        data class Email(
            private val _topBarTitle: Int = R.string.forgot_password_step_email_top_bar_title,
            private val _icon: Int = R.drawable.ic_mivia_settings_password,
            private val _title: Int = R.string.forgot_password_step_email_title,
            private val _description: Int = R.string.forgot_password_step_email_description,
            private val _buttonText: Int = R.string.forgot_password_step_email_button_text
        ): ForgotPasswordStep(_topBarTitle, _title, _description, _buttonText, _icon)

        data class Code(
            private val _topBarTitle: Int =  R.string.forgot_password_step_code_top_bar_title,
            private val _icon: Int = R.drawable.ic_mivia_reset_password_lock,
            private val _title: Int = R.string.forgot_password_step_code_title,
            private val _description: Int = R.string.forgot_password_step_code_description,
            private val _buttonText: Int = R.string.forgot_password_step_code_button_text
        ): ForgotPasswordStep(_topBarTitle, _title, _description, _buttonText, _icon)

        data class ResetPass(
            private val _topBarTitle: Int = R.string.forgot_password_step_reset_pass_top_bar_title,
            private val _icon: Int = R.drawable.ic_mivia_settings_password,
            private val _title: Int = R.string.forgot_password_step_reset_pass_title,
            private val _description: Int = R.string.forgot_password_step_reset_pass_description,
            private val _buttonText: Int = R.string.forgot_password_step_reset_pass_button_text
        ): ForgotPasswordStep(_topBarTitle, _title, _description, _buttonText, _icon)

        /**
         * Done has no screen text of its own, so every text points to the generic empty string and
         * there is no icon.
         */
        data object Done: ForgotPasswordStep(
            topBarTitle = R.string.generic_text_empty,
            title = R.string.generic_text_empty,
            description = R.string.generic_text_empty,
            buttonText = R.string.generic_text_empty,
            icon = null
        )
    }
}
