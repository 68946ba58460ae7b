/*
 * Returns the nullable route progress from the owner's route data.
 */
package com.obsatro.sdk.navigation.ui.internal

internal class ProgressSupplier(private val owner: NavigationUiViewModel) : () -> RouteProgress? {

    override fun invoke(): RouteProgress? = owner.routeData.run { progress }
}
