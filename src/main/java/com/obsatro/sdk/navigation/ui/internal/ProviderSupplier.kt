/*
 * Returns the location provider held in the owner's current guidance data.
 */
package com.obsatro.sdk.navigation.ui.internal

internal class ProviderSupplier(private val owner: NavigationUiViewModel) : () -> LocationProvider {

    override fun invoke(): LocationProvider = owner.guidanceData.run { provider }
}
