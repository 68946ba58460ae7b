/*
 * Returns the Android context held in the owner's guidance data, read at call time.
 */
package com.obsatro.sdk.navigation.ui.internal

import android.content.Context

internal class ContextSupplier(private val owner: NavigationUiViewModel) : () -> Context {

    override fun invoke(): Context = owner.guidanceData.run { context }
}
