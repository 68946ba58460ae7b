/*
 * Forwards a delete confirmation to the view model's onDeleteClick handler.
 */
package com.dralevel.tomtommultibrand.ui.screens.settings.garage

fun confirmDelete(viewModel: EditVehicleViewModel) {
    viewModel.onDeleteClick()
}
