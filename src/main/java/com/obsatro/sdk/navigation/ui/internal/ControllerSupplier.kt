/*
 * Returns the display feedback controller from the owner's current guidance data whenever invoked.
 */
package com.obsatro.sdk.navigation.ui.internal

internal class ControllerSupplier(private val owner: NavigationUiViewModel) : () -> DisplayFeedbackController {

    override fun invoke(): DisplayFeedbackController = owner.guidanceData.run { controller }
}
