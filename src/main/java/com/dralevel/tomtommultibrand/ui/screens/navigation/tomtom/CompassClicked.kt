/*
 * A no-argument callback object that forwards each call to the view model's compassClicked.
 */
package com.dralevel.tomtommultibrand.ui.screens.navigation.tomtom

internal class CompassClicked(
    private val viewModel: TomTomContainerViewModel
) : () -> Unit {
    override fun invoke() = viewModel.compassClicked()
}
