/*
 * Returns the guidance status from the owner's current guidance data.
 */
package com.obsatro.sdk.navigation.ui.internal

internal class StatusSupplier(private val owner: NavigationUiViewModel) : () -> GuidanceStatus {

    override fun invoke(): GuidanceStatus = owner.guidanceData.run { status }
}
