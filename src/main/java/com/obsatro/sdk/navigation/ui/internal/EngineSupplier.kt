/*
 * Returns the engine stored in the owner's guidance data when called.
 */
package com.obsatro.sdk.navigation.ui.internal

internal class EngineSupplier(private val owner: NavigationUiViewModel) : () -> Engine {

    override fun invoke(): Engine = owner.guidanceData.run { engine }
}
