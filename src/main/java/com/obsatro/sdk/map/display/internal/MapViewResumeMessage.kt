package com.obsatro.sdk.map.display.internal

import com.obsatro.sdk.map.display.ui.MichiMapRendererView

/**
 * Message of resuming map view
 */
internal class MapViewResumeMessage(
    /**
     * Instance of [MichiMapRendererView]
     */
    private val mapView: MichiMapRendererView
) : () -> String {
    /**
     * Prefixed with the view's hash code, matching the pause and destroy messages.
     */
    override fun invoke(): String =
        "${mapView.hashCode()} - onResume()"
}
