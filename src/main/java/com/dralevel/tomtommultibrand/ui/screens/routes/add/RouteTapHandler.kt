/*
 * Tap handler that hands its index and route type to setRoute, then writes that index into the
 * shared selection state.
 */
package com.dralevel.tomtommultibrand.ui.screens.routes.add

import androidx.compose.runtime.MutableState

internal class RouteTapHandler(
    private val setRoute: (Int, AddRouteType) -> Unit,
    private val index: Int,
    private val routeType: AddRouteType,
    private val selectedIndex: MutableState<Int?>
) : () -> Unit {
    override fun invoke() {
        setRoute(index, routeType)
        // The state write comes after setRoute, so a throwing setRoute leaves the selection
        // untouched.
        selectedIndex.value = index
    }
}
