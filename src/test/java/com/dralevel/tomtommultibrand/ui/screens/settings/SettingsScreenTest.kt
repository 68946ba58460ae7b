/*
 * Runs the whole app as a freshly signed-up, onboarded user from Settings through a confirmed
 * action back to the login screen. confirmFromSettings does the shared walk: the bottom-bar tab,
 * the menu entry and its confirmation. It then waits for the login greeting and checks that
 * FirebaseAuth has no current user. Account deletion is also checked by signing in again with the
 * same email and the shared AppSession password.
 */
package com.dralevel.tomtommultibrand.ui.screens.settings

import com.dralevel.tomtommultibrand.ui.screens.AppSession
import com.dralevel.tomtommultibrand.ui.screens.AppTest
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Logging out or deleting the account from Settings returns to the login screen. */
class SettingsScreenTest : AppTest() {
    private fun confirmFromSettings(menu: String, confirm: String): String {
        // The email is returned so that a caller can try to sign in with it after the account is
        // gone.
        val email = app.signUp("leaver", onboarded = true)
        app.start()
        app.await("My drives")
        app.clickBottomBar(4)
        app.await(menu)
        app.clickAbove(menu)
        app.await(confirm)
        app.tree.click(confirm)
        app.await("Welcome back")
        assertEquals(null, FirebaseAuth.getInstance().currentUser)
        return email
    }

    @Test fun logOutEndsTheSession() {
        confirmFromSettings("Log out", "Log me out")
    }

    @Test fun deleteAccountRemovesTheSignIn() {
        val email = confirmFromSettings("Delete account", "Remove account")
        val signIn = FirebaseAuth.getInstance().signInWithEmailAndPassword(email, AppSession.PASSWORD)
        // The sign-in returns a Task, so the looper is idled until the task completes before its
        // exception is read.
        app.idleUntil { signIn.isComplete }
        // The message doubles as the assertion text, so a failure shows what the server answered.
        assertTrue(signIn.exception?.message, signIn.exception?.message!!.startsWith("There is no account"))
    }
}
