package com.dralevel.tomtommultibrand.repository

import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.UserProfileChangeRequest
import com.dralevel.tomtommultibrand.utils.BaseBackendState
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import timber.log.Timber

/**
 * LoginManager
 *
 * A simple manager class for handling Firebase Authentication
 * and exposing authentication state as a Flow.
 *
 * Responsibilities:
 * - Track user login state & Firebase token
 * - Listen to Firebase auth state changes
 * - Allow login via email/password
 */
class LoginManager @Inject constructor(
    private val auth: FirebaseAuth
) {

    /**
     * LoginState
     *
     * Represents authentication-related state exposed to the UI.
     *
     * @param token Firebase authentication token (empty if user is not logged in).
     * @param isUserLogin True if the user is currently logged in.
     * @param isLoading True if a login or token refresh operation is in progress.
     */
    data class LoginState(
        val token: String = "",
        val isUserLogin: Boolean = false,
        override val isLoading: Boolean = false,
        override val errorMessage: String? = null
    ) : BaseBackendState

    /** private backing state for `userState`. */
    private val _userState = MutableStateFlow(LoginState())

    /** Public read-only StateFlow to observe authentication state. */
    val userState: StateFlow<LoginState>
        get() = _userState.asStateFlow()

    /**
     * Firebase Auth state listener
     *
     * Triggered whenever the user's authentication state changes.
     * - If logged in, updates token; if logged out, clears state.
     */
    private val authListener = FirebaseAuth.AuthStateListener { firebaseAuth ->
        if (firebaseAuth.currentUser == null) {
            // errorMessage is left as it is, so an earlier sign-in or delete error survives the
            // sign-out.
            _userState.update { state ->
                state.copy(token = "", isUserLogin = false, isLoading = false)
            }
        } else {
            // isLoading keeps its current value until the token request finishes.
            updateToken(firebaseAuth.currentUser)
        }
    }

    /**
     * Initializes the manager:
     * - Adds Firebase auth state listener
     * - Sets initial loading state
     * - Attempts to refresh current user token
     */
    init {
        // Loading is raised before the listener and token refresh start. It is lowered only by a
        // token result or by the listener seeing no user.
        _userState.update { state ->
            state.copy(isLoading = true)
        }
        auth.addAuthStateListener(authListener)
        // With no signed-in user this call does nothing, so authListener's null branch is what
        // clears loading.
        updateToken()
    }

    /**
     * Authenticates a user using email and password.
     *
     * On success, logs the user in.
     * On failure, updates `errorMessage` with exception message.
     *
     * @param email User’s email address.
     * @param pass  User’s password.
     * @return The Firebase task of type AuthResult.
     */
    fun signInWithEmailAndPassword(email: String, pass: String): Task<AuthResult> {
        // Success changes no state here. The login flag and token arrive through authListener.
        return auth.signInWithEmailAndPassword(email, pass).addOnSuccessListener {
            Timber.d("User Logged In")
        }.addOnFailureListener { ex ->
            _userState.update { state ->
                state.copy(errorMessage = ex.message)
            }
            Timber.e(ex, "Log in failed")

        }
    }

    /**
     * Refreshes the Firebase authentication token.
     *
     * @param currentUser Optional user object (defaults to current authenticated user).
     * - On success: updates user state with new token & logged-in status.
     * - On failure: clears token & marks user as logged out.
     */
    fun updateToken(currentUser: FirebaseUser? = auth.currentUser) {
        // getIdToken(true) asks the server for a fresh token instead of a cached one. A null user
        // makes the whole chain a no-op and leaves state unchanged. A null token is stored as an
        // empty string while isUserLogin is still set to true.
        currentUser?.getIdToken(true)?.addOnSuccessListener { result ->
            _userState.update { state ->
                state.copy(
                    token = result.token ?: "",
                    isUserLogin = true,
                    isLoading = false
                )
            }
        }?.addOnFailureListener { ex ->
            Timber.e(ex, "Failed updating token")
            // Any refresh failure is shown as logged out. The error is only logged and
            // errorMessage is not set.
            _userState.update { state ->
                state.copy(token = "", isUserLogin = false, isLoading = false)
            }
        }
    }

    /** Logs out the current user. */
    fun logout() = auth.signOut()

    /**
     * Deletes the currently authenticated Firebase user account.
     *
     * This action is irreversible and will permanently remove the
     * user’s account credentials from Firebase Authentication.
     *
     * @return a [Task] that completes successfully if the account
     * was deleted, or fails if there was an error; null if no user is signed in.
     */
    fun deleteAccount() = auth.currentUser?.delete()?.addOnSuccessListener {
        Timber.d("Account deleted successfully")
    }?.addOnFailureListener { ex ->
        Timber.e(ex, "Delete Account failed")
        // Success changes no state here. authListener sees the user gone and clears it.
        _userState.update { state ->
            state.copy(errorMessage = ex.message)
        }
    }

    /**
     * Creates a new Firebase account using email and password
     * and sets the display name of the new user.
     *
     * Progress and errors are reported through [userState].
     *
     * @param name The display name for the new account.
     * @param email The email address for the new account.
     * @param pass The password for the new account.
     */
    fun createAccount(name: String, email: String, pass: String) {

        // Clears any earlier error so that only the outcome of this attempt is shown.
        _userState.update { state ->
            state.copy(isLoading = true, errorMessage = null)
        }
        val createTask = auth.createUserWithEmailAndPassword(email, pass)
        // On failure, both this listener and the failure listener below write errorMessage. The
        // text left in state depends on which runs last.
        createTask.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                Timber.d("Account created successfully")

                // Creating the account signs the new user in, so currentUser below is that user.
                val profileUpdateRequest = UserProfileChangeRequest.Builder().setDisplayName(name).build()

                auth.currentUser?.updateProfile(profileUpdateRequest)?.addOnSuccessListener {
                    Timber.d("User Name updated in Firebase")
                    _userState.update { state ->
                        state.copy(isLoading = false, errorMessage = null)
                    }
                }?.addOnFailureListener {
                    Timber.e(it,"User Name updated in Firebase")
                    _userState.update { state ->
                        state.copy(isLoading = false, errorMessage = it.message)
                    }
                }

            } else {
                Timber.i("Account creation failed")
                _userState.update { state ->
                    state.copy(isLoading = false, errorMessage = "Account creation failed")
                }
            }
        }
        createTask.addOnFailureListener { ex ->
            Timber.e(ex, "Create Account Account failed")
            _userState.update { state ->
                state.copy(isLoading = false, errorMessage = ex.message)
            }
        }
    }

    /**
     * Resets the current error message in [userState].
     */
    fun resetErrorMessage() {
        _userState.update { state ->
            state.copy(errorMessage = null)
        }
    }

    /**
     * Null when no user is signed in.
     */
    fun getUser() = auth.currentUser

}
