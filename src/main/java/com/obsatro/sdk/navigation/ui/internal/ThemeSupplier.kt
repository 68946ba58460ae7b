/*
 * Returns the UI options, read as theme, from the owner's guidance data.
 */
package com.obsatro.sdk.navigation.ui.internal

internal class ThemeSupplier(private val owner: NavigationUiViewModel) : () -> NavigationUiOptions {

    override fun invoke(): NavigationUiOptions = owner.guidanceData.run { theme }
}
