/*
 * Supplies the map view's texture view, looked up by id on each call; requireViewById throws if
 * the view is missing.
 */
package com.obsatro.sdk.map.display.internal

import com.obsatro.sdk.map.display.R
import com.obsatro.sdk.map.display.ui.GlMapView

import jp.co.cyberagent.android.gpuimage.GLTextureView

internal class GlTextureViewProvider(val mapView: GlMapView) : () -> GLTextureView {

    override fun invoke(): GLTextureView = mapView.requireViewById(R.id.gl_map_view_texture_view)
}
