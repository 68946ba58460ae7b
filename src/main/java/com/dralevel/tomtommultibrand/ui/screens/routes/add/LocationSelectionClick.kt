/*
 * Click handler for a location row that reports its index and route type through setRoute, then
 * marks that index selected.
 */
package com.dralevel.tomtommultibrand.ui.screens.routes.add

import androidx.compose.runtime.MutableState

internal class LocationSelectionClick(
    private val setRoute: (Int, AddRouteType) -> Unit,
    private val index: Int,
    private val routeType: AddRouteType,
    private val selectedIndex: MutableState<Int?>
) : () -> Unit {
    override fun invoke() {
        setRoute(index, routeType)
        // If setRoute throws, this line is not reached and the selection stays unchanged.
        selectedIndex.value = index
    }
}
