/*
 * Builds a placement lambda that hands all positioning of the given measurables to the
 * ConstraintLayout Measurer, inside whichever placement scope invokes it.
 */
package com.dralevel.tomtommultibrand.ui.screens.navigation.tomtom.components

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

private class MapButtonsOverlayMeasureBlock(
    private val measurer: Measurer,
    private val measurables: List<Measurable>,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(placeable: Placeable.PlacementScope) {
        measurer.performLayout(placeable, measurables)
    }
}
