/*
 * Finds the GL map surface view inside a MichiMapRendererView after making sure the view is
 * initialized.
 */
package com.obsatro.sdk.map.display.internal

import com.obsatro.sdk.map.display.R
import com.obsatro.sdk.map.display.ui.GlMapView
import com.obsatro.sdk.map.display.ui.MichiMapRendererView

/**
 * Lookup of map surface view
 */
internal class MapSurfaceViewLookup(
    /**
     * Instance of [MichiMapRendererView]
     */
    private val mapView: MichiMapRendererView
) : () -> GlMapView? {

    /**
     * initView runs on every call before the lookup; the result is null when no descendant has the
     * map_surface_view id.
     */
    override fun invoke(): GlMapView? {
        mapView.initView()
        return mapView.findViewById(R.id.map_surface_view)
    }
}
