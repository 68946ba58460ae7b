/*
 * Returns the navigation configuration from the owner's guidance data, read at call time.
 */
package com.obsatro.sdk.navigation.ui.internal

internal class ConfigSupplier(private val owner: NavigationUiViewModel) : () -> NavigationConfiguration {

    override fun invoke(): NavigationConfiguration = owner.guidanceData.run { config }
}
