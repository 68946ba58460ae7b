// Stand-in for a missing part of the SDK: the map's gesture handling: the detectors fed with the
// map view's touch events, the checker of excluded gestures, the handlers that move the camera,
// and the gestures part of TomTomMap with its panning listeners.
package com.obsatro.sdk.map.display.common.internal

import android.content.Context
import android.os.SystemClock
import android.util.DisplayMetrics
import android.view.GestureDetector
import com.almeros.android.multitouch.MoveGestureDetector
import com.almeros.android.multitouch.RotateGestureDetector
import com.almeros.android.multitouch.ShoveGestureDetector
import com.obsatro.sdk.common.event.EventListener
import com.obsatro.sdk.common.event.EventMessenger
import com.obsatro.sdk.map.display.camera.CameraOptions
import com.obsatro.sdk.map.display.common.coroutines.DispatchersConfig
import com.obsatro.sdk.map.display.common.screen.Point
import com.obsatro.sdk.map.display.gesture.GestureType
import com.obsatro.sdk.map.display.gesture.GesturesController
import com.obsatro.sdk.map.display.gesture.MapPanningListener
import com.obsatro.sdk.map.display.gesture.domain.GestureEvent
import com.obsatro.sdk.map.gesture.DoubleTapDetector
import com.obsatro.sdk.map.gesture.MultiFingerTapDetector
import com.obsatro.sdk.map.gesture.ScaleGestureDetector
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

/** Handles some gesture events by moving the camera. */
internal interface GestureHandler {
    fun canHandle(event: GestureEvent): Boolean

    suspend fun handle(event: GestureEvent)
}

/** A gesture handler of gestures that last: moves, shoves. */
internal interface ContinuousGestureHandler : GestureHandler {
    /** Whether a gesture is in progress. */
    val isHandling: Boolean
}

/** Lets the camera glide on after a fast gesture ends. */
internal interface InertiaHandler {
    /** Records a sample of the gesture in progress. */
    fun addSample(event: GestureEvent)

    /** The [type] gesture ended after [endedTimestamp] milliseconds; the camera glides by [options]. */
    fun start(type: GestureType, options: CameraOptions, endedTimestamp: Long)
}

/** The density of the screen the gestures are measured on. */
internal class ScreenMetrics(val density: Float) {
    constructor(applicationContext: Context, displayMetrics: DisplayMetrics) : this(displayMetrics.density)
}

/** Reads the app's resources. */
internal class ResourceProvider(val context: Context)

/** Timings of the gesture handling. */
internal class MapGestureConfig(val inertiaDurationMillis: Long = INERTIA_DURATION_MILLIS, val maxPauseBeforeFlingMillis: Long = MAX_PAUSE_MILLIS) {
    private companion object {
        const val INERTIA_DURATION_MILLIS = 300L
        const val MAX_PAUSE_MILLIS = 100L
    }
}

/** Glides the camera after gestures; a gesture held still before its end gets no glide. */
internal class GestureInputHandler(
    private val cameraService: CameraService,
    private val screenMetrics: ScreenMetrics,
    private val config: MapGestureConfig = MapGestureConfig(),
) : InertiaHandler, AutoCloseable {
    private val scope = CoroutineScope(DispatchersConfig.main) + CoroutineName("GestureInputHandler")
    private var lastSampleTime = 0L

    override fun addSample(event: GestureEvent) {
        lastSampleTime = SystemClock.uptimeMillis()
    }

    override fun start(type: GestureType, options: CameraOptions, endedTimestamp: Long) {
        if (SystemClock.uptimeMillis() - lastSampleTime > config.maxPauseBeforeFlingMillis) return
        scope.launch { cameraService.updateCamera(options, config.inertiaDurationMillis.milliseconds) }
    }

    override fun close() {
        scope.cancel()
    }
}

/** Makes the gesture handlers of a map. */
internal class GestureHandlersProvider(
    private val cameraService: CameraService,
    private val mapService: ForwardingMapService,
    private val dispatcher: GestureEventDispatcher,
    private val zoomFactor: Float,
    private val flingThreshold: Int,
) : () -> List<GestureHandler> {
    override fun invoke(): List<GestureHandler> = listOf(
        MoveGestureHandler(cameraService, dispatcher.gestureInputHandler, zoomFactor),
        QuickScaleGestureHandler(cameraService, dispatcher.gestureInputHandler, flingThreshold),
        ShoveGestureHandler(cameraService, dispatcher.gestureInputHandler),
        DoubleClickGestureHandler(cameraService, mapService),
        SingleClickGestureHandler(cameraService),
    )
}

/** Ends the gesture in progress of a detector. */
class DetectorHandle(private val onInterrupt: () -> Unit) {
    fun interrupt() = onInterrupt()
}

/** Which gestures the map ignores, and the detectors that gestures can interrupt. */
class ExcludedGestureChecker {
    private val excluded = CopyOnWriteArraySet<GestureType>()
    private val detectors = mutableMapOf<GestureType, DetectorHandle>()

    fun isAllowed(gestureType: GestureType) = gestureType !in excluded

    fun exclude(gestureType: GestureType) {
        excluded.add(gestureType)
    }

    fun include(gestureType: GestureType) {
        excluded.remove(gestureType)
    }

    fun register(gestureType: GestureType, detector: DetectorHandle) {
        detectors[gestureType] = detector
    }

    fun detectorFor(gestureType: GestureType): DetectorHandle? = detectors[gestureType]
}

/** The gesture detectors of a map view, which publish the gestures they see. */
internal class GesturesManager(context: Context, gestureMessenger: EventMessenger) {
    val excludedGestureChecker = ExcludedGestureChecker()

    private val simpleGestureListener = MapSimpleGestureListener(gestureMessenger, excludedGestureChecker)

    /** Single taps. */
    val standardGestureDetector = GestureDetector(context, simpleGestureListener).apply { setIsLongpressEnabled(false) }

    /** Long presses; its taps are left to the standard detector. */
    val longPressGestureDetector = GestureDetector(context, simpleGestureListener).apply { setOnDoubleTapListener(null) }

    val moveGestureDetector = MoveGestureDetector(context, MoveGestureListener(gestureMessenger, excludedGestureChecker))

    /** Turns are detected; no gesture handler turns the map. */
    val rotateGestureDetector = RotateGestureDetector(context, RotateGestureDetector.SimpleOnRotateGestureListener())

    val scaleGestureDetector = ScaleGestureDetector(context, ScaleGesturePublisher(gestureMessenger, excludedGestureChecker))

    val shoveGestureDetector = ShoveGestureDetector(context, ShoveGestureListener(gestureMessenger, excludedGestureChecker))

    /** Taps with two fingers, which zoom out. */
    val multiFingerTapGestureDetector = MultiFingerTapDetector(context) { x, y ->
        if (excludedGestureChecker.isAllowed(GestureType.QuickScale)) gestureMessenger.publish(LongPressGestureEvent(Point(x, y)))
    }

    val tapGestureDetector = DoubleTapDetector(context, DoubleTapGestureForwarder(gestureMessenger, excludedGestureChecker))

    init {
        excludedGestureChecker.register(GestureType.Move, DetectorHandle(moveGestureDetector::interrupt))
        excludedGestureChecker.register(GestureType.DoubleTap, DetectorHandle(tapGestureDetector::interrupt))
        excludedGestureChecker.register(GestureType.Shove, DetectorHandle(shoveGestureDetector::interrupt))
        excludedGestureChecker.register(GestureType.Rotate, DetectorHandle(rotateGestureDetector::interrupt))
    }
}

/** Hands the published gesture events to the gesture handlers. */
internal class GestureController(
    private val gestureEventMessenger: EventMessenger,
    private val gestureDispatcher: GestureEventDispatcher,
) : AutoCloseable {
    private val scope = CoroutineScope(DispatchersConfig.main) + CoroutineName("GestureController")
    private val listener = EventListener<GestureEvent> { event -> scope.launch { gestureDispatcher.dispatch(event) } }

    init {
        gestureEventMessenger.register(GestureEvent::class.java, listener)
    }

    override fun close() {
        gestureEventMessenger.unregister(listener)
        scope.cancel()
    }
}

/** The gestures part of TomTomMap: which gestures the map takes, and its panning listeners. */
internal class GestureControllerImpl(
    private val gesturesManager: GesturesManager,
    private val gestureMessenger: EventMessenger,
    private val unconsumedMapGestureMessenger: EventMessenger,
) : GesturesController, AutoCloseable {
    private val checker = gesturesManager.excludedGestureChecker
    private val panningListeners = CopyOnWriteArraySet<MapPanningListener>()
    private val moveListener = EventListener<GestureEvent> { event ->
        when (event) {
            MoveBeginEvent -> panningListeners.forEach { it.onMapPanningStarted() }
            is MoveOngoingEvent -> panningListeners.forEach { it.onMapPanningOngoing() }
            is MoveEndEvent -> panningListeners.forEach { it.onMapPanningEnded() }
        }
    }

    init {
        gestureMessenger.register(GestureEvent::class.java, moveListener)
    }

    private fun set(enabled: Boolean, vararg types: GestureType) {
        ThreadChecker.checkThread()
        types.forEach { if (enabled) checker.include(it) else checker.exclude(it) }
    }

    override fun isZoomEnabled() = checker.isAllowed(GestureType.QuickScale) && checker.isAllowed(GestureType.DoubleTap)

    override fun setZoomEnabled(enabled: Boolean) = set(enabled, GestureType.QuickScale, GestureType.DoubleTap)

    override fun isScrollEnabled() = checker.isAllowed(GestureType.Move)

    override fun setScrollEnabled(enabled: Boolean) = set(enabled, GestureType.Move)

    override fun isRotationEnabled() = checker.isAllowed(GestureType.Rotate)

    override fun setRotationEnabled(enabled: Boolean) = set(enabled, GestureType.Rotate)

    override fun isTiltEnabled() = checker.isAllowed(GestureType.Shove)

    override fun setTiltEnabled(enabled: Boolean) = set(enabled, GestureType.Shove)

    override fun isMultiPointerPanEnabled() = checker.isAllowed(GestureType.MultiPointerMove)

    override fun setMultiPointerPanEnabled(enabled: Boolean) = set(enabled, GestureType.MultiPointerMove)

    override fun addMapPanningListener(listener: MapPanningListener) {
        ThreadChecker.checkThread()
        panningListeners.add(listener)
    }

    override fun removeMapPanningListener(listener: MapPanningListener) {
        ThreadChecker.checkThread()
        panningListeners.remove(listener)
    }

    override fun close() {
        gestureMessenger.unregister(moveListener)
        panningListeners.clear()
    }
}
