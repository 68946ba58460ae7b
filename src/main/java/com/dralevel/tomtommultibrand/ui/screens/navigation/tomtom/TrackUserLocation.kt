/*
 * A no-argument callback object that forwards each call to the view model's trackUserLocation.
 */
package com.dralevel.tomtommultibrand.ui.screens.navigation.tomtom

internal class TrackUserLocation(
    private val viewModel: TomTomContainerViewModel
) : () -> Unit {
    override fun invoke() = viewModel.trackUserLocation()
}
