package com.obsatro.sdk.map.display.ui

import android.content.Context
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.TIRAMISU
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.UiThread
import androidx.core.view.children
import com.obsatro.sdk.common.Cancellable
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.map.display.MapOptions
import com.obsatro.sdk.map.display.MapViewInternals
import com.obsatro.sdk.map.display.TomTomMap
import com.obsatro.sdk.map.display.TomTomMapFactory
import com.obsatro.sdk.map.display.TomTomMapInteraction
import com.obsatro.sdk.map.display.common.R
import com.obsatro.sdk.map.display.map.MapStateChangedListener
import com.obsatro.sdk.map.display.marker.BalloonViewAdapter
import com.obsatro.sdk.map.display.ui.compass.CompassButton
import com.obsatro.sdk.map.display.ui.currentlocation.CurrentLocationButton
import com.obsatro.sdk.map.display.ui.logo.LogoView
import com.obsatro.sdk.map.display.ui.scale.ScaleView
import com.obsatro.sdk.map.display.ui.zoom.ZoomControlsView
import java.util.UUID
import kotlin.time.Duration.Companion.milliseconds

/**
 * View to display a [TomTomMap].
 *
 * To get a reference to the map use [getMapAsync].
 *
 * @param context the context used to create the view.
 * @param mapOptions the pre inflated map options.
 * @param inflateAttrs custom view attributes (xml) to inflate the map-related xml elements on this view.
 */
public class MapView
@UiThread
internal constructor(
    context: Context,
    mapOptions: MapOptions,
    inflateAttrs: AttributeSet?,
) : FrameLayout(context, inflateAttrs),
    LifecycleAware,
    MapProvider,
    UiComponents {

    private companion object {
        val logClass = MapView::class
        /**
         * Must stay equal to the key MichiMapRendererView reads. createMap writes the id under it
         * before mapInternals.onCreate, which fails if the id is absent.
         */
        private const val MAP_ID_KEY = "MAP_ID_KEY"
        private val fadeDuration = 150.milliseconds
    }

    public val mapOptions: MapOptions
    private val mapInternals: MapViewInternals
    private val mapRootView: View
    private val uiComponentsView: UiComponentsView

    private lateinit var mapId: UUID
    private lateinit var mapFactory: TomTomMapFactory
    private lateinit var mapController: TomTomMapInteraction

    private var stateSaved: Boolean = false

    override val currentLocationButton: CurrentLocationButton
        get() = uiComponentsView.currentLocationButton
    override val zoomControlsView: ZoomControlsView get() = uiComponentsView.zoomControlsView
    override val scaleView: ScaleView get() = uiComponentsView.scaleView
    override var markerBalloonViewAdapter: BalloonViewAdapter
        get() = uiComponentsView.markerBalloonViewAdapter
        set(value) {
            uiComponentsView.markerBalloonViewAdapter = value
        }
    override val compassButton: CompassButton get() = uiComponentsView.compassButton
    override val balloonsViewContainer: ViewGroup get() = uiComponentsView.balloonsViewContainer
    override val logoView: LogoView get() = uiComponentsView.logoView

    /**
     * Creates a [MapView] programmatically.
     *
     * @param context context used to create the UI/View.
     * @param mapOptions the [MapOptions] to be used when creating the map.
     */
    @UiThread
    public constructor(context: Context, mapOptions: MapOptions) : this(context, mapOptions, null)

    /**
     * Creates a [MapView] with xml inflated map options.
     *
     * @param context context used to create the UI/View.
     * @param attrs the xml attributes of this view.
     */
    @UiThread
    public constructor(context: Context, attrs: AttributeSet) : this(
        context,
        attrs.parseMapOptions(context),
        attrs,
    )

    init {
        this.mapOptions = mapOptions
        LayoutInflater.from(context).inflate(R.layout.tomtom_map_view, this, true)
        // The first child of map_view_root must implement MapViewInternals, or the check throws
        // IllegalStateException while the view is being built.
        mapRootView = requireViewById<ViewGroup>(R.id.map_view_root).children.first().apply {
            check(this is MapViewInternals) { "Invalid MapView configuration - no usable map infrastructure. $this" }
        }
        mapInternals = mapRootView as MapViewInternals
        // The map starts fully transparent. It fades in once the map is ready (see createMap).
        mapRootView.alpha = 0f
        // This must run before onCreate or getInfrastructureContext, because the renderer reads
        // the options from a lateinit field.
        mapInternals.setMapOptions(mapOptions)
        uiComponentsView = requireViewById(R.id.ui_components_view)
    }

    // mapController is lateinit and is set only in onCreate. Calling this, getMapAsync,
    // onTouchEvent or onDestroy earlier throws UninitializedPropertyAccessException.
    override fun addMapStateChangedListener(listener: MapStateChangedListener) {
        mapController.addMapStateChangedListener(listener)
    }

    @UiThread
    override fun getMapAsync(callback: MapReadyCallback): Cancellable {
        Logger.v(logClass) { "${hashCode()} - getMapAsync($callback)" }
        return mapController.getMapAsync(callback)
    }

    @UiThread
    override fun onCreate(bundle: Bundle?) {
        Logger.d(logClass) { "${hashCode()} - onCreate()" }
        // A null bundle is replaced with an empty one. createMap needs somewhere to store a new
        // id, and the renderer's onCreate rejects null.
        createMap(bundle ?: Bundle())
    }

    /**
     * Should be called when the application is destroyed or in case of activity it's <code>onDestroy()</code>/onDestroyView() method.
     */
    @UiThread
    override fun onDestroy() {
        Logger.v(logClass) { "${hashCode()} - onDestroy()" }
        uiComponentsView.onDestroy()
        mapController.close()
        // The factory is closed only if no state was saved. After onSaveInstanceState the id is in
        // the bundle, so a later onCreate with it reuses the same id.
        if (!stateSaved) {
            mapFactory.close()
        }
        mapInternals.onDestroy()
    }

    /**
     * Should be called when the application is paused or in case of activity it's <code>onPause()</code> method.
     */
    @UiThread
    override fun onPause() {
        mapInternals.onPause()
    }

    /**
     * Should be called when the application is resumed or in case of activity it's <code>onResume()</code> method.
     */
    @UiThread
    override fun onResume() {
        mapInternals.onResume()
    }

    /**
     * Should be called when the application or activity's state needs to be saved (before the view is destroyed), ie. in case of activity it's <code>onSaveInstanceState()</code> method.
     * @param bundle the bundle in which the map state is saved.
     */
    @UiThread
    override fun onSaveInstanceState(bundle: Bundle) {
        Logger.v(logClass) { "${hashCode()} - onSaveInstanceState()" }
        // This flag is never reset. Any save before destruction keeps the factory open in
        // onDestroy.
        stateSaved = true
        bundle.putSerializable(MAP_ID_KEY, mapId)
        mapInternals.onSaveInstanceState(bundle)
    }

    /**
     * Should be called when the application is started or in case of activity it's <code>onStart()</code> method.
     */
    @UiThread
    override fun onStart() {
        mapInternals.onStart()
    }

    /**
     * Should be called when the application is stopped or in case of activity it's <code>onStop()</code> method.
     */
    @UiThread
    override fun onStop() {
        mapInternals.onStop()
    }

    /**
     * Intercept touch event in surface view.
     *
     * @param event The motion event to be handled.
     * @return True if the event was handled by the view, false otherwise.
     */
    @UiThread
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The map controller sees the event first. FrameLayout handling runs only when the
        // controller returns false.
        return (mapController.interceptMotionEvent(event) || super.onTouchEvent(event))
    }

    @UiThread
    override fun removeMapStateChangedListener(listener: MapStateChangedListener) {
        mapController.removeMapStateChangedListener(listener)
    }

    private fun createMap(state: Bundle) {
        // API 33 and later use the typed lookup. Older versions use the untyped one with a safe
        // cast, so a missing or non-UUID value gives null and a fresh id.
        val id = if (SDK_INT >= TIRAMISU) {
            state.getSerializable(MAP_ID_KEY, UUID::class.java)
        } else {
            state.getSerializable(MAP_ID_KEY) as? UUID
        }
        val fromSavedState = id != null
        mapId = id ?: UUID.randomUUID()
        // The id is written back so mapInternals.onCreate can read it from the same bundle. This
        // includes a newly generated id.
        state.putSerializable(MAP_ID_KEY, mapId)
        Logger.d(logClass) { "${hashCode()} - doOnCreate(fromSavedState=$fromSavedState)" }
        Logger.v(logClass) { "${hashCode()} - createMap()" }
        // The factory and controller are created before mapInternals.onCreate, and both use the
        // same mapId.
        mapFactory =
            TomTomMapFactory(context, mapInternals.getInfrastructureContext(mapId), mapOptions, mapId)
        mapController = mapFactory.create()
        mapInternals.onCreate(state)
        // When the map is ready, the UI components are bound to it and the map fades from alpha 0
        // to 1 over 150 ms.
        getMapAsync { map ->
            uiComponentsView.setMap(map)
            mapRootView.animate().alpha(1f).setDuration(fadeDuration.inWholeMilliseconds).start()
        }
    }
}
