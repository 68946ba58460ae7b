/*
 * Returns the integer session value from the owner's guidance data.
 */
package com.obsatro.sdk.navigation.ui.internal

internal class SessionSupplier(private val owner: NavigationUiViewModel) : () -> Int {

    override fun invoke(): Int = owner.guidanceData.run { session }
}
