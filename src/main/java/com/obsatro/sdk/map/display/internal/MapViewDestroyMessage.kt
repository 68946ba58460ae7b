package com.obsatro.sdk.map.display.internal

import com.obsatro.sdk.map.display.ui.MichiMapRendererView

/**
 * Message of destroying map view
 */
internal class MapViewDestroyMessage(
    /**
     * Instance of [MichiMapRendererView]
     */
    private val mapView: MichiMapRendererView
) : () -> String {

    /**
     * The hash code prefix tells apart log lines from separate map view instances.
     */
    override fun invoke(): String =
        "${mapView.hashCode()} - onDestroy()"
}
