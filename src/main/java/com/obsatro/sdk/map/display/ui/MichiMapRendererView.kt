/*
 * Hosts the GL map surface behind MapView: it inflates a layout whose first child is a GlMapView,
 * and in onCreate builds a MapAdapter from a map infrastructure context and sets it as that
 * surface's renderer. setMapOptions must come before getInfrastructureContext and onCreate, and
 * onCreate before onStart, onStop or onDestroy, because those read lateinit fields. Start and stop
 * drive both the surface and the infrastructure's lifecycle client, while pause, resume and state
 * saving only log.
 */
package com.obsatro.sdk.map.display.ui

import android.content.Context
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.TIRAMISU
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.map.display.MapInfrastructureContext
import com.obsatro.sdk.map.display.MapOptions
import com.obsatro.sdk.map.display.MapViewInternals
import com.obsatro.sdk.map.display.R
import com.obsatro.sdk.map.display.internal.MapAdapter
import com.obsatro.sdk.map.display.internal.MapInfrastructureFactory
import java.util.UUID

internal class MichiMapRendererView(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs),
    MapViewInternals {
    /**
     * The layout is inflated on first use of the surface, not in a constructor. Because inflate
     * with a non-null root returns that root, getChildAt(0) reads this view's own first child.
     * NONE mode adds no locking, so access must stay on one thread.
     */
    private val mapSurfaceLazy = lazy(LazyThreadSafetyMode.NONE) {
        (initView() as ViewGroup).getChildAt(0) as GlMapView
    }
    private val mapSurfaceView get() = mapSurfaceLazy.value
    private lateinit var mapOptions: MapOptions
    private lateinit var mapAdapter: MapAdapter

    internal fun initView(): View =
        LayoutInflater.from(context).inflate(R.layout.tomtom_michi_map_renderer_view, this)

    override fun getInfrastructureContext(mapId: UUID): MapInfrastructureContext =
        MapInfrastructureFactory.createInfrastructureContext(mapId, context, mapOptions)

    override fun onDestroy() {
        Logger.v(logClass) { "${hashCode()} - onDestroy()" }
        mapAdapter.mapSurfaceView.close()
    }

    override fun onPause() {
        Logger.v(logClass) { "${hashCode()} - onPause()" }
    }

    override fun onResume() {
        Logger.v(logClass) { "${hashCode()} - onResume()" }
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        Logger.v(logClass) { "${hashCode()} - onSaveInstanceState()" }
    }

    override fun onStart() {
        Logger.v(logClass) { "${hashCode()} - onStart()" }
        mapSurfaceView.onStart()
        mapAdapter.infrastructureContext.mapLifecycleClient.start()
    }

    override fun onStop() {
        Logger.v(logClass) { "${hashCode()} - onStop()" }
        // Runs in the reverse order of onStart: the lifecycle client stops first, then the
        // surface.
        mapAdapter.infrastructureContext.mapLifecycleClient.stop()
        mapSurfaceView.onStop()
    }

    override fun setMapOptions(mapOptions: MapOptions) {
        this.mapOptions = mapOptions
    }

    override fun onCreate(bundle: Bundle?) {
        checkNotNull(bundle) { "created with null bundle" }
        // The id must already be in the bundle under MAP_ID_KEY, which MapView's createMap writes
        // before calling onCreate; a missing or non-UUID value makes the !! throw.
        val mapId = if (SDK_INT >= TIRAMISU) {
            bundle.getSerializable(MAP_ID_KEY, UUID::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getSerializable(MAP_ID_KEY) as? UUID
        }!!
        val mapInfrastructureContext =
            MapInfrastructureFactory.createInfrastructureContext(mapId, context, mapOptions)
        mapAdapter = MapAdapter(mapInfrastructureContext, mapSurfaceView)
        mapSurfaceView.renderToTexture = mapOptions.renderToTexture
        mapSurfaceView.setRenderer(mapAdapter)
    }

    private companion object {
        private val logClass = MichiMapRendererView::class
        const val MAP_ID_KEY = "MAP_ID_KEY"
    }
}
