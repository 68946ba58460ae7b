/*
 * Declares nine singleton subtypes of a sealed class; as data objects they print their own names,
 * and a when covering every subtype needs no else branch.
 */
package com.dralevel.tomtommultibrand.ui.screens.navigation.tomtom.components

sealed class MapVisibleElements {
    data object Search : MapVisibleElements()
    data object Camera: MapVisibleElements()
    data object Compass: MapVisibleElements()
    data object CurrentLocation: MapVisibleElements()
    data object Back: MapVisibleElements()
    data object AddPoi: MapVisibleElements()
    data object Speed: MapVisibleElements()
    data object GroupAlert: MapVisibleElements()
    data object DismissGroupDriveView: MapVisibleElements()
}
