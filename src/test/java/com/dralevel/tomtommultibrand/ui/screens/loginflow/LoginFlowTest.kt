/*
 * Exercises the landing screen's log-in and create-account forms by typing into fields found by
 * their placeholder text and clicking labelled buttons. It then checks FirebaseAuth's current user
 * and the app's alerts. logIn first creates a real account and signs out, so start shows the
 * landing screen; createAccount starts from the landing screen with a new address.
 */
package com.dralevel.tomtommultibrand.ui.screens.loginflow

import com.dralevel.tomtommultibrand.ui.screens.AppSession
import com.dralevel.tomtommultibrand.ui.screens.AppTest
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Sign in and create account, from the landing screen, and the sign-in service's errors. */
class LoginFlowTest : AppTest() {
    private fun logIn(password: String): String {
        val email = app.signUp("driver", onboarded = true)
        FirebaseAuth.getInstance().signOut()
        app.start()
        // "Log in" is clicked twice: here to open the form from the landing screen, and later on
        // the form's submit button, which has the same label.
        app.tree.click("Log in")
        app.type("Enter your e-mail address", email)
        app.type("Enter your password", password)
        app.tree.click("Log in")
        return email
    }

    @Test fun signInWithEmailAndPasswordOpensHome() {
        // AppSession.PASSWORD is the password the account was created with, so this sign-in
        // succeeds.
        val email = logIn(AppSession.PASSWORD)
        app.await("My drives")
        assertEquals(email, FirebaseAuth.getInstance().currentUser?.email)
    }

    @Test fun aWrongPasswordIsShownAndKeepsTheLoginScreen() {
        logIn("not-the-password")
        app.idleUntil { "The password is wrong" in app.alerts }
        assertTrue(app.tree.texts().containsAll(listOf("Welcome back", "Forgot your password?")))
        // No current user remains, because signOut ran before the failed attempt.
        assertEquals(null, FirebaseAuth.getInstance().currentUser)
    }

    private fun createAccount(password: String) {
        app.start()
        app.tree.click("Create account")
        app.type("Enter your full name", "Ada Driver")
        // nanoTime makes the address unique, so the account does not clash with accounts from
        // other tests.
        app.type("Enter your e-mail address", "ada-${System.nanoTime()}@example.com")
        app.type("Choose a password", password)
        app.tick()
        app.tree.click("Create account")
    }

    @Test fun createAccountSignsInTheNamedUserAndStartsOnboarding() {
        createAccount(AppSession.PASSWORD)
        app.await("Discover epic roads")
        assertEquals("Ada Driver", FirebaseAuth.getInstance().currentUser?.displayName)
    }

    @Test fun aPasswordShorterThanSixCharactersIsRefusedWithAMessage() {
        createAccount("abc")
        // "abc" has 3 characters, under the sign-in service's minimum of 6, so no user is created.
        app.idleUntil { "The password should be at least 6 characters" in app.alerts }
        assertEquals(null, FirebaseAuth.getInstance().currentUser)
    }
}
