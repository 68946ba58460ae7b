/*
 * Returns the locale from the owner's route data, not its guidance data.
 */
package com.obsatro.sdk.navigation.ui.internal

import java.util.Locale

internal class LocaleSupplier(private val owner: NavigationUiViewModel) : () -> Locale {

    override fun invoke(): Locale = owner.routeData.run { locale }
}
