/*
 * Backs the create-account screen. On creation it routes LoginManager's user-state errors to stack
 * notifications. It hands account creation straight to LoginManager.
 */
package com.dralevel.tomtommultibrand.ui.screens.loginflow.createaccount

import androidx.lifecycle.ViewModel
import com.dralevel.tomtommultibrand.extensions.notifyError
import com.dralevel.tomtommultibrand.repository.LoginManager
import com.dralevel.tomtommultibrand.ui.components.notifications.StackNotificationUseCase
import javax.inject.Inject

class CreateAccountViewModel @Inject constructor(
    private val stackNotificationUseCase: StackNotificationUseCase,
    val loginManager: LoginManager
) : ViewModel() {

    init {
        // Registered once in init, so error reporting lasts for the whole life of this view model.
        notifyError(
            loginManager.userState,
            stackNotificationUseCase
        ) {
            // This is the callback given to notifyError, and it clears LoginManager's stored error
            // message.
            loginManager.resetErrorMessage()
        }
    }

    fun createAccount(name: String, email: String, pass: String) {
        loginManager.createAccount(name, email, pass)
    }
}
