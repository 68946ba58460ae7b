/*
 * Adds one vehicle through the Settings garage form as a signed-up user, then reads it back and
 * changes it through GarageViewModel and EditVehicleViewModel. The form is filled by clicking and
 * typing visible texts, and the vehicle is fetched by the owner's username. It is then given an
 * uploaded cover image, recoloured and deleted, with each result checked on the backend. The
 * counter done follows the two callbacks in order, so each wait ends only after its own call has
 * answered.
 */
package com.dralevel.tomtommultibrand.ui.screens.settings.garage

import com.dralevel.tomtommultibrand.dto.Vehicle
import com.dralevel.tomtommultibrand.dto.sealed.UpdateImage
import com.dralevel.tomtommultibrand.ui.screens.AppTest
import com.dralevel.tomtommultibrand.ui.screens.publicprofile.garage.GarageViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.Config

/** A vehicle is added through the garage form of Settings, then given a cover photo, edited and deleted. */
// A phone's height: on Robolectric's default 470 dp the form's fields get no room below the cover photo.
@Config(qualifiers = "h891dp")
class EditVehicleViewModelTest : AppTest() {
    @Test fun aVehicleIsAddedEditedAndDeleted() {
        app.signUp("owner", onboarded = true)
        // The backend user supplies the username that fetchGarageData needs later.
        val me = app.start().backendUser { username }
        app.await("My drives")
        app.clickBottomBar(4)
        app.clickAbove("My garage")
        // The garage label disappearing means the garage screen has replaced Settings.
        app.idleUntil { "My garage" !in app.tree.texts() }
        app.clickIcon()
        app.await("Alpine")
        // Each list opens on a click on its shown value, and the second click picks the value that
        // is saved, as the keys asserted below confirm.
        app.tree.click("Alpine")
        app.tree.click("Lotus")
        app.tree.click("Coupé")
        app.tree.click("Convertible")
        app.type("Enter the model", "Elise")
        app.type("Give your vehicle a nickname", "Pea")
        app.tree.click("Save")
        // The form's title leaving the screen marks the save as finished.
        app.idleUntil { "Add vehicle" !in app.tree.texts() }

        val garage = app.viewModel<GarageViewModel>()
        garage.fetchGarageData(me)
        // single() fails unless exactly one vehicle is in the garage.
        val added = app.items(garage.vehicleListState).single()
        assertEquals(listOf("MAKE_LOTUS", "VEHICLE_TYPE_CONVERTIBLE", "Pea"), listOf(added.makeKey, added.typeKey, added.nickname))

        val edit = app.viewModel<EditVehicleViewModel>()
        // The cover goes up first, so that its id in state can later be compared with the
        // vehicle's main photo.
        edit.uploadImage("/9j/4AAQSkZJRgABAQ==", UpdateImage.CoverImage)
        app.idleUntil { edit.backendState.value.coverImage.id.isNotEmpty() }
        var done = 0
        // ++done > 0 counts the call, and the expression always evaluates to true.
        edit.updateVehicle(added.copy(color = "Blue")) { ++done > 0 }
        app.idleUntil { done == 1 }
        // Both the new colour and the uploaded cover, as the main photo, must have reached the
        // backend.
        assertEquals(listOf("Blue", edit.backendState.value.coverImage.id), app.call { getVehicleDetail(added.id) }.let { listOf(it.color, it.mainPhoto.id) })
        // Only a successful delete counts, so a failed one keeps the wait below from ending.
        edit.deleteVehicle(added.id) { if (it) done++ }
        app.idleUntil { done == 2 }
        assertEquals(emptyList<Vehicle>(), app.call { getVehicles() })
    }
}
