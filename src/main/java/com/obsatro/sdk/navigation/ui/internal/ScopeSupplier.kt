/*
 * Returns the view model scope provider from the owner's route data when invoked.
 */
package com.obsatro.sdk.navigation.ui.internal

internal class ScopeSupplier(private val owner: NavigationUiViewModel) : () -> NavigationUiViewModelScopeProvider {

    override fun invoke(): NavigationUiViewModelScopeProvider = owner.routeData.run { scope }
}
