/*
 * Selection handler that calls setRoute with its index and route type, then stores the index as
 * the selected one.
 */
package com.dralevel.tomtommultibrand.ui.screens.routes.add

import androidx.compose.runtime.MutableState

internal class RouteSelectionClick(
    private val setRoute: (Int, AddRouteType) -> Unit,
    private val index: Int,
    private val routeType: AddRouteType,
    private val selectedIndex: MutableState<Int?>
) : () -> Unit {
    override fun invoke() {
        setRoute(index, routeType)
        // The selection is written after setRoute returns, so it is only updated when setRoute
        // does not throw.
        selectedIndex.value = index
    }
}
