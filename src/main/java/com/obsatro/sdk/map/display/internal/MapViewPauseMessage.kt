package com.obsatro.sdk.map.display.internal

import com.obsatro.sdk.map.display.ui.MichiMapRendererView

/**
 * Message of pausing map view
 */
internal class MapViewPauseMessage(
    /**
     * Instance of [MichiMapRendererView]
     */
    private val mapView: MichiMapRendererView
) : () -> String {
    /**
     * Prefixed with the view's hash code, matching the resume and destroy messages.
     */
    override fun invoke(): String =
        "${mapView.hashCode()} - onPause()"
}
