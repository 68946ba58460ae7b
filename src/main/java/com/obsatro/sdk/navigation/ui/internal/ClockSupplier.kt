/*
 * Returns the clock function from the owner's guidance data, read on each call.
 */
package com.obsatro.sdk.navigation.ui.internal

import java.time.Instant

internal class ClockSupplier(private val owner: NavigationUiViewModel) : () -> () -> Instant {

    override fun invoke(): () -> Instant = owner.guidanceData.run { clock }
}
