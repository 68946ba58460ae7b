package com.dralevel.tomtommultibrand.ui.screens.settings.profile

import com.dralevel.tomtommultibrand.ui.screens.AppTest
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

/** J20: the own profile is read, edited and read back; a username already taken is refused. */
class ProfileViewModelTest : AppTest() {
    private lateinit var edit: EditProfileViewModel

    @Before fun setUp() {
        app.signUp("rider", onboarded = true)
        edit = app.start().viewModel()
        edit.init()
        app.idleUntil { edit.backendState.value.userInfo.username.isNotEmpty() }
    }

    @Test fun anEditedProfileIsShownOnTheProfile() {
        var saved = false
        val info = edit.backendState.value.userInfo
        edit.updateUserProfile(info.copy(name = "Rae Rider", city = "York", description = "Dales most weekends")) { saved = true }
        app.idleUntil { saved }

        val profile = app.viewModel<ProfileViewModel>()
        profile.init()
        app.idleUntil { profile.backendState.value.userInfo.name == "Rae Rider" }
        assertEquals(listOf("York", "Dales most weekends"), profile.backendState.value.userInfo.let { listOf(it.city, it.description) })
    }

    @Test fun aUsernameAlreadyTakenIsRefusedWithTheServersMessage() {
        edit.updateUserProfile(edit.backendState.value.userInfo.copy(name = "Rae", username = "alice")) {}
        app.idleUntil { app.alerts.isNotEmpty() }
        assertEquals(listOf("The username has already been taken."), app.alerts)
    }
}
