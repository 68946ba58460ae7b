/*
 * Turns the view model's dismissGroupDriveView into a callback with no arguments that forwards
 * each call.
 */
package com.dralevel.tomtommultibrand.ui.screens.navigation.tomtom

internal class TomTomNavigationScreenDismissGroupDriveView(
    private val viewModel: TomTomContainerViewModel
) : Function0<Unit> {
    override operator fun invoke() {
        viewModel.dismissGroupDriveView()
    }
}
