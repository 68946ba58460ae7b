/*
 * Adapts a measurer into a placement lambda that places the given measurables.
 */
package com.dralevel.tomtommultibrand.ui.screens.subscription

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

internal class PlaceMeasurables(private val measurer: Measurer, private val measurables: List<Measurable>) : (Placeable.PlacementScope) -> Unit{
    override fun invoke(placementScope: Placeable.PlacementScope) {
        // The placement scope goes straight to the measurer along with the list it holds.
        measurer.performLayout(placementScope, measurables)
    }
}
