package com.dralevel.tomtommultibrand.ui.screens.settings.garage

import com.dralevel.tomtommultibrand.dto.Vehicle
import com.dralevel.tomtommultibrand.dto.sealed.UpdateImage
import com.dralevel.tomtommultibrand.ui.screens.AppTest
import com.dralevel.tomtommultibrand.ui.screens.publicprofile.garage.GarageViewModel
import org.junit.Assert.assertEquals
import org.junit.Test

/** J22: a vehicle with a cover photo is added to the garage, edited and deleted. */
class EditVehicleViewModelTest : AppTest() {
    @Test fun aVehicleIsAddedEditedAndDeleted() {
        app.signUp("owner", onboarded = true)
        val me = app.start().backendUser { username }
        val edit = app.viewModel<EditVehicleViewModel>()
        edit.uploadImage("/9j/4AAQSkZJRgABAQ==", UpdateImage.CoverImage)
        app.idleUntil { edit.backendState.value.coverImage.id.isNotEmpty() }
        var done = 0
        val car = Vehicle("", "", "MAKE_LOTUS", "Elise", "2004", "111R", "Green", "Pea", "VEHICLE_TYPE_CONVERTIBLE", "", edit.backendState.value.coverImage, emptyList())
        edit.addVehicle(car) { ++done > 0 }
        app.idleUntil { done == 1 }

        val garage = app.viewModel<GarageViewModel>()
        garage.fetchGarageData(me)
        val added = app.items(garage.vehicleListState).single()
        assertEquals(listOf("Pea", edit.backendState.value.coverImage.id), listOf(added.nickname, added.mainPhoto.id))

        edit.updateVehicle(added.copy(color = "Blue")) { ++done > 0 }
        app.idleUntil { done == 2 }
        assertEquals("Blue", app.call { getVehicleDetail(added.id) }.color)
        edit.deleteVehicle(added.id) { if (it) done++ }
        app.idleUntil { done == 3 }
        assertEquals(emptyList<Vehicle>(), app.call { getVehicles() })
    }
}
