/*
 * Returns the route repository from the owner's guidance data on each call.
 */
package com.obsatro.sdk.navigation.ui.internal

internal class RepositorySupplier(private val owner: NavigationUiViewModel) : () -> RouteRepository {

    override fun invoke(): RouteRepository = owner.guidanceData.run { repository }
}
