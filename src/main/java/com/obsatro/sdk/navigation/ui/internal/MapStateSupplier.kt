/*
 * Returns the map state holder from the owner's current guidance data.
 */
package com.obsatro.sdk.navigation.ui.internal

internal class MapStateSupplier(private val owner: NavigationUiViewModel) : () -> MapStateHolder {

    override fun invoke(): MapStateHolder = owner.guidanceData.run { mapState }
}
