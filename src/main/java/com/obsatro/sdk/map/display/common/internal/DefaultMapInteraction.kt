/*
 * Assembles a TomTomMap from the map component's controllers and hands it to MapReadyCallbacks
 * once the map is ready. Ready means both MapInitialized and SurfaceCreated have arrived on the
 * map messenger. pendingInitEvents holds the events still awaited. onMapEvent removes them,
 * forwards initialization states to MapStateChangedListeners and then tries to flush queued
 * callbacks, and getMapAsync tries the same flush. The same readiness gate decides whether
 * interceptMotionEvent feeds touches to the gesture detectors. close unregisters the event
 * listener and closes the wrappers gathered in closeables; getMapAsync and close must run on the
 * main thread.
 */
package com.obsatro.sdk.map.display.common.internal

import android.os.Looper
import android.view.MotionEvent
import com.obsatro.sdk.common.Cancellable
import com.obsatro.sdk.common.CompositeAutoCloseable
import com.obsatro.sdk.common.event.EventListener
import com.obsatro.sdk.common.event.EventMessenger
import com.obsatro.sdk.common.event.register
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.map.display.TomTomMap
import com.obsatro.sdk.map.display.TomTomMapInteraction
import com.obsatro.sdk.map.display.map.MapState
import com.obsatro.sdk.map.display.map.MapStateChangedListener
import com.obsatro.sdk.map.display.map.MapStateMachine
import com.obsatro.sdk.map.display.map.domain.InitialStyleLoading
import com.obsatro.sdk.map.display.map.domain.InitialStyleLoadingRetrying
import com.obsatro.sdk.map.display.map.domain.MapEvent
import com.obsatro.sdk.map.display.map.domain.MapInitialized
import com.obsatro.sdk.map.display.map.domain.MapInitializing
import com.obsatro.sdk.map.display.map.domain.SurfaceCreated
import com.obsatro.sdk.map.display.ui.MapReadyCallback
import java.util.LinkedList
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet

internal class DefaultMapInteraction(
    mapContext: MapComponent,
    private val gesturesManager: GesturesManager,
) : TomTomMapInteraction {
    /** Map instance. */
    private val map: TomTomMap
    /**
     * Callbacks queued by getMapAsync until the map is ready. A plain LinkedList is not
     * thread-safe, and getMapAsync and close check for the main thread before touching it.
     */
    private val pendingMapReadyCallbacks: LinkedList<MapReadyCallback> = LinkedList()
    private val eventMessenger: EventMessenger
    private val closeables = CompositeAutoCloseable()
    /**
     * Init events still outstanding; an empty set means ready. Copy-on-write, so
     * interceptMotionEvent can read it while onMapEvent removes from it without locking.
     */
    private val pendingInitEvents: MutableSet<MapEvent> = CopyOnWriteArraySet()
    private val mapEventListener: EventListener<MapEvent>
    /**
     * Copy-on-write, so a listener may add or remove listeners during notification without a
     * ConcurrentModificationException. Each notification iterates the snapshot taken when it
     * started.
     */
    private val mapStateListeners = CopyOnWriteArrayList<MapStateChangedListener>()
    /**
     * Set only by close. It makes getMapAsync, interceptMotionEvent and removeOnMapReadyCallback
     * throw, and makes a second close return early.
     */
    private var closed = false

    init {
        // The cast throws ClassCastException if mapContext is not also a MapComponentRegistry.
        val registry = mapContext as MapComponentRegistry
        eventMessenger = registry.mapMessenger
        // Both events start as pending, so no callback fires and no touch is handled before the
        // map and the surface are reported.
        pendingInitEvents.add(MapInitialized)
        pendingInitEvents.add(SurfaceCreated)

        mapEventListener = EventListener { event ->
            onMapEvent(event)
        }

        RouteControllerImpl(
            mapContext.routeController,
            mapContext.routeLayerController,
            mapContext.routeMessenger,
        ).let {
            // Each wrapper added to closeables is closed together with the others by close.
            closeables.add(it)
            map = TomTomMap(
                routeController = it,
                markerController = MarkerControllerImpl(
                    mapContext.markerController,
                    mapContext.markerMessenger,
                    mapContext.mapMessenger,
                ).also { markerController ->
                    closeables.add(markerController)
                },
                mapController = MapStateMachine(mapContext.mapControl).also { stateMachine ->
                    closeables.add(stateMachine)
                },
                circleController = CircleControllerImpl(
                    mapContext.circleController,
                    mapContext.circleMessenger,
                ).also { circleController ->
                    closeables.add(circleController)
                },
                polygonController = PolygonControllerImpl(
                    mapContext.polygonController,
                    mapContext.polygonMessenger,
                ).also { polygonController ->
                    closeables.add(polygonController)
                },
                polygonOverlayController = PolygonOverlayControllerImpl(
                    mapContext.polygonOverlayController,
                ).also { polygonOverlayController ->
                    closeables.add(polygonOverlayController)
                },
                polylineController = PolylineControllerImpl(
                    mapContext.polylineController,
                    mapContext.polylineMessenger,
                ).also { polylineController ->
                    closeables.add(polylineController)
                },
                cameraController = CameraControllerImpl(
                    mapContext.cameraController,
                    mapContext.cameraMessenger,
                ).also { cameraController ->
                    closeables.add(cameraController)
                },
                styleController = StyleControllerImpl(
                    mapContext.styleController,
                ).also { styleController ->
                    closeables.add(styleController)
                },
                locationController = LocationControllerImpl(
                    mapContext.locationController,
                    mapContext.mapControl,
                    mapContext.locationMessenger,
                ).also { locationController ->
                    closeables.add(locationController)
                },
                gesturesController = GestureControllerImpl(
                    gesturesManager,
                    mapContext.gestureMessenger,
                    mapContext.unconsumedMapGestureMessenger,
                ).also { gesturesController ->
                    closeables.add(gesturesController)
                },
                copyrightsController = CopyrightsDataSource(
                    mapContext.licenseController,
                ).also { copyrightsDataSource ->
                    closeables.add(copyrightsDataSource)
                },
                trafficController = TrafficControllerImpl(
                    mapContext.styleInteractionController,
                    mapContext.trafficIncidentGestureMessenger,
                ),
                renderedFeatureController = DefaultRenderedFeatureController(
                    mapContext.renderedFeatureController,
                ).also { renderedFeatureController ->
                    closeables.add(renderedFeatureController)
                },
                vehicleController = VehicleControllerImpl(
                    mapContext.styleController,
                    mapContext.vehicleController,
                ).also { vehicleController ->
                    closeables.add(vehicleController)
                },
            )
        }

        // Registration comes after map is assigned, because onMapEvent can pass map to callbacks.
        eventMessenger.register(mapEventListener)

        // The map may already be initialized before this interaction is created.
        if (mapContext.mapControl.viewState.state == MapInitializationState.INITIALIZED) {
            // SurfaceCreated stays pending, so readiness still waits for the surface event.
            // Listeners get no MapState.Initialized in this case.
            pendingInitEvents.remove(MapInitialized)
        }
    }

    /**
     * Every event, including ones that only change the state, ends with an attempt to flush
     * callbacks. The flush does nothing while any init event is pending. A repeated MapInitialized
     * re-notifies listeners, and removing it again has no effect.
     */
    private fun onMapEvent(event: MapEvent) {
        Logger.d(logClass) { "Map event: $event" }
        when (event) {
            MapInitialized -> {
                // Listeners hear Initialized before the callbacks flushed at the end of this
                // method run.
                notifyMapStateChangedListeners(MapState.Initialized)
                pendingInitEvents.remove(event)
            }

            SurfaceCreated -> {
                pendingInitEvents.remove(event)
            }

            MapInitializing -> {
                notifyMapStateChangedListeners(MapState.Initializing)
            }

            InitialStyleLoading -> {
                notifyMapStateChangedListeners(MapState.InitialStyleLoading)
            }

            is InitialStyleLoadingRetrying -> {
                notifyMapStateChangedListeners(MapState.InitialStyleLoadingRetrying(event.message, event.attempt))
            }
        }
        notifyMapReadyCallbacks()
    }

    override fun addMapStateChangedListener(listener: MapStateChangedListener) {
        mapStateListeners.add(listener)
    }

    override fun close() {
        check(Looper.getMainLooper() == Looper.myLooper()) {
            "Must be called from the main thread only."
        }

        // A repeated close returns early, so the messenger and closeables are not released twice.
        if (closed) return

        // Queued callbacks are dropped without being called.
        pendingMapReadyCallbacks.clear()
        eventMessenger.unregister(mapEventListener)
        closeables.close()

        closed = true
    }

    override fun getMapAsync(callback: MapReadyCallback): Cancellable {
        check(Looper.getMainLooper() == Looper.myLooper()) {
            "Must be called from the main thread only."
        }

        check(!closed) {
            "Can not get map after it has been closed."
        }

        // If the map is already ready, the callback runs synchronously before getMapAsync returns.
        // Otherwise it waits for the last init event.
        pendingMapReadyCallbacks.add(callback)
        notifyMapReadyCallbacks()

        // Cancelling removes the callback if it is still queued. After close, the returned
        // Cancellable throws IllegalStateException through removeOnMapReadyCallback's closed
        // check.
        return Cancellable { cancelMapReadyCallback(callback) }
    }

    override fun interceptMotionEvent(event: MotionEvent): Boolean {
        check(!closed) {
            "Instance has been closed."
        }
        // Touches that arrive before both init events return false without reaching any detector.
        var handled = false
        // Only process touch events when the map is fully initialized
        if (pendingInitEvents.isEmpty()) {
            // Every detector sees every event, so one touch can drive several gestures. The result
            // is true whenever the map is ready, whether or not any detector acted.
            gesturesManager.standardGestureDetector.onTouchEvent(event)
            gesturesManager.moveGestureDetector.onTouchEvent(event)
            gesturesManager.rotateGestureDetector.onTouchEvent(event)
            gesturesManager.scaleGestureDetector.onTouchEvent(event)
            gesturesManager.shoveGestureDetector.onTouchEvent(event)
            gesturesManager.multiFingerTapGestureDetector.onTouchEvent(event)
            gesturesManager.tapGestureDetector.onTouchEvent(event)
            gesturesManager.longPressGestureDetector.onTouchEvent(event)
            handled = true
        }

        return handled
    }

    override fun removeMapStateChangedListener(listener: MapStateChangedListener) {
        mapStateListeners.remove(listener)
    }

    override fun removeOnMapReadyCallback(callback: MapReadyCallback) {
        check(!closed) { "Instance has been closed." }

        // A callback that is not queued, for example one already notified, is ignored.
        if (pendingMapReadyCallbacks.contains(callback)) {
            pendingMapReadyCallbacks.remove(callback)
        }
    }

    private fun cancelMapReadyCallback(callback: MapReadyCallback) {
        removeOnMapReadyCallback(callback)
    }

    private fun notifyMapReadyCallbacks() {
        if (pendingInitEvents.isNotEmpty()) {
            return
        }

        // poll takes from the head, so callbacks run in the order they were added. If a callback
        // calls getMapAsync inside onMapReady, that call re-enters this method and drains its new
        // callback before this loop resumes.
        while (pendingMapReadyCallbacks.isNotEmpty()) {
            val callback: MapReadyCallback? = pendingMapReadyCallbacks.poll()
            Logger.v(logClass) { "Notifying map ready callback: $callback" }
            callback?.onMapReady(map)
        }
    }

    private fun notifyMapStateChangedListeners(state: MapState) {
        // Listeners added during this loop are not told about this state.
        mapStateListeners.forEach {
            it.onMapStateChanged(state)
        }
    }

    companion object {
        private val logClass = DefaultMapInteraction::class
    }
}
