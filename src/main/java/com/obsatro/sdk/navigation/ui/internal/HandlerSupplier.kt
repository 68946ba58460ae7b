/*
 * Returns the possibly null handler from the owner's guidance data on each call.
 */
package com.obsatro.sdk.navigation.ui.internal

import android.os.Handler

internal class HandlerSupplier(private val owner: NavigationUiViewModel) : () -> Handler? {

    override fun invoke(): Handler? = owner.guidanceData.run { handler }
}
