/*
 * Click handler that sends its fixed index to the delete callback when invoked.
 */
package com.dralevel.tomtommultibrand.ui.screens.routes.add

internal class DeleteWaypointClick(
    private val deleteWaypointOnSwipe: (Int) -> Unit,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        deleteWaypointOnSwipe(index)
    }
}
