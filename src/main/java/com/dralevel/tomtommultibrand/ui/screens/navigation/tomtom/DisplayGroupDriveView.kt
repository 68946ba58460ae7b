/*
 * A no-argument callback object that forwards each call to the view model's displayGroupDriveView.
 */
package com.dralevel.tomtommultibrand.ui.screens.navigation.tomtom

internal class DisplayGroupDriveView(
    private val viewModel: TomTomContainerViewModel
) : () -> Unit {
    override fun invoke() = viewModel.displayGroupDriveView()
}
