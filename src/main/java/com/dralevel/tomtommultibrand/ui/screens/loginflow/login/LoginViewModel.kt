/*
 * Backs the login screen by passing email and password sign-in to LoginManager, and from
 * construction on wires LoginManager's userState to notifyError with the stack notification use
 * case, whose callback resets the manager's error message.
 */
package com.dralevel.tomtommultibrand.ui.screens.loginflow.login

import androidx.lifecycle.ViewModel
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.dralevel.tomtommultibrand.extensions.notifyError
import com.dralevel.tomtommultibrand.repository.LoginManager
import com.dralevel.tomtommultibrand.ui.components.notifications.StackNotificationUseCase
import javax.inject.Inject

class LoginViewModel  @Inject constructor(
    val auth: FirebaseAuth,
    val loginManager: LoginManager,
    val stackNotificationUseCase: StackNotificationUseCase
) : ViewModel() {

    init {
        notifyError(loginManager.userState, stackNotificationUseCase) {
            loginManager.resetErrorMessage()
        }
    }

    /**
     * Returns LoginManager's Task unchanged, so the caller attaches its own success and failure
     * listeners.
     */
    fun login(email: String, pass: String) : Task<AuthResult> =
        loginManager.signInWithEmailAndPassword(email, pass)
}
