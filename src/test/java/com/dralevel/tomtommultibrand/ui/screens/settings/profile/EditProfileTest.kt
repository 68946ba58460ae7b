/*
 * Tests profile editing through EditProfileViewModel and EditProfileScreen for a signed-up,
 * onboarded user. setUp starts the app, takes the view model from it and waits until userInfo has
 * loaded, so each test copies real data rather than defaults. The tests save a new name and city
 * and find them on the own profile, and submit a username the seed data already holds, expecting
 * the server's message as an alert. They also check that Next on the description field moves focus
 * to the Facebook field.
 */
package com.dralevel.tomtommultibrand.ui.screens.settings.profile

import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.navigation.compose.rememberNavController
import com.dralevel.tomtommultibrand.ui.screens.AppTest
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

/** The own profile is edited and shown from Settings; a username already taken is refused. */
class EditProfileTest : AppTest() {
    private lateinit var edit: EditProfileViewModel

    @Before fun setUp() {
        app.signUp("rider", onboarded = true)
        edit = app.start().viewModel()
        edit.init()
        // An empty username means userInfo has not loaded yet.
        app.idleUntil { edit.backendState.value.userInfo.username.isNotEmpty() }
    }

    @Test fun anEditedProfileIsShownOnTheOwnProfile() {
        var saved = false
        edit.updateUserProfile(edit.backendState.value.userInfo.copy(name = "Rae Rider", city = "York")) { saved = true }
        app.idleUntil { saved }
        app.clickBottomBar(4)
        app.await("Personal information")
        app.clickAbove("Personal information")
        // The name is checked on screen, and the city only on the backend user.
        app.await("Rae Rider")
        assertEquals("York", app.backendUser { city })
    }

    @Test fun aUsernameAlreadyTakenIsRefusedWithTheServersMessage() {
        // The callback is empty because the refusal shows up only in app.alerts.
        edit.updateUserProfile(edit.backendState.value.userInfo.copy(name = "Rae", username = "alice")) {}
        app.idleUntil { app.alerts.isNotEmpty() }
        assertEquals(listOf("The username has already been taken."), app.alerts)
    }

    @Test fun nextOnTheDescriptionMovesToTheFacebookField() {
        // Both fields are set on the backend before the screen opens, so the screen loads them.
        app.backendUser { description = "Weekend drives"; facebook = "rae.rides" }
        app.activity.setContent { EditProfileScreen(rememberNavController()) }
        app.await("Weekend drives")
        // submit = true sends the keyboard action after typing, which must move focus to the next
        // field.
        app.type("Weekend drives", "Coast roads", submit = true)
        // single() fails unless exactly one node reports focus.
        val focused = app.tree.nodes().single { it.config.getOrElse(SemanticsProperties.Focused) { false } }
        assertEquals("rae.rides", app.tree.fieldText(focused))
    }
}
