/*
 * Returns the settings updater from the owner's current guidance data.
 */
package com.obsatro.sdk.navigation.ui.internal

internal class SettingsSupplier(private val owner: NavigationUiViewModel) : () -> SettingsUpdater {

    override fun invoke(): SettingsUpdater = owner.guidanceData.run { settings }
}
