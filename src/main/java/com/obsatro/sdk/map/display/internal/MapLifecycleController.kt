/*
 * Forwards a map host's lifecycle and surface callbacks to the engine's MapHolder and its
 * SurfaceAdapter, and publishes events after the calls succeed. start attaches the delegate,
 * resumes the holder and then publishes MapRedrawRequested. stop detaches the delegate and pauses
 * the holder. surfaceCreated hands over the controller's own GlContext, and draw publishes
 * MapFrameDrawn after each rendered frame. Once close has run, draw, start, stop, surfaceChanged
 * and surfaceCreated all throw IllegalStateException, while resume does nothing in every state.
 */
package com.obsatro.sdk.map.display.internal

import com.obsatro.sdk.common.event.EventPublisher
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.map.display.common.screen.SurfaceSize
import com.obsatro.sdk.map.display.map.domain.MapFrameDrawn
import com.obsatro.sdk.map.display.map.domain.MapLifecycleClient
import com.obsatro.sdk.map.display.map.domain.MapRedrawRequested
import com.obsatro.sdk.map.display.map.domain.SurfaceCreated
import com.obsatro.sdk.maps.display.engine.GlContext
import com.obsatro.sdk.maps.display.engine.MapHolder
import com.obsatro.sdk.maps.display.engine.SurfaceAdapter

internal class MapLifecycleController(
    private val mapHolder: MapHolder,
    val mapFrameEventPublisher: EventPublisher,
    private val mapEventPublisher: EventPublisher
) : MapLifecycleClient {

    /**
     * close only sets this flag; it releases nothing held by the holder or the GL context.
     */
    private var closed = false
    /**
     * One context per controller, passed to onSurfaceCreated each time a surface is created.
     */
    private val glContext = GlContext()

    /**
     * Attached to the surface adapter in start and detached in stop.
     */
    private val surfaceAdapterDelegate = SurfaceAdapterDelegate(this)

    override fun resume() {}

    override fun close() {
        if (closed) return
        closed = true
    }

    override fun draw() {
        if (closed) throw IllegalStateException("Instance has been closed.")
        // Wrong-thread and not-initialized errors from the engine are logged and rethrown
        // unchanged, so MapFrameDrawn is published only after onDrawFrame returns normally.
        try {
            mapHolder.surfaceAdapter.onDrawFrame()
        } catch (error: SurfaceAdapter.InvalidThreadAccess) {
            Logger.w(logClass) { InvalidThreadAccessLogMessage() }
            throw error
        } catch (error: SurfaceAdapter.NotYetInitialized) {
            Logger.w(logClass) { NotYetInitializedLogMessage() }
            throw error
        }
        mapFrameEventPublisher.publish(MapFrameDrawn)
    }

    override fun start() {
        Logger.v(logClass) { StartLogMessage() }
        check(!closed) { "Trying to start destroyed map" }
        // The delegate is attached before the holder resumes, and the redraw request is published
        // last.
        mapHolder.surfaceAdapter.setDelegate(surfaceAdapterDelegate)
        mapHolder.resume()
        mapFrameEventPublisher.publish(MapRedrawRequested)
    }

    override fun stop() {
        Logger.v(logClass) { StopLogMessage() }
        check(!closed) { "Trying to stop destroyed map" }
        // The delegate is detached before the holder pauses, in the reverse order of start.
        mapHolder.surfaceAdapter.setDelegate(null)
        mapHolder.pause()
    }

    override fun surfaceChanged(newSize: SurfaceSize) {
        Logger.v(logClass) { SurfaceChangedLogMessage(newSize)() }
        if (closed) throw IllegalStateException("Instance has been closed.")
        try {
            mapHolder.surfaceAdapter.onSurfaceChanged(newSize.width, newSize.height)
        } catch (error: SurfaceAdapter.InvalidThreadAccess) {
            Logger.w(logClass) { SurfaceChangedInvalidThreadLogMessage() }
            throw error
        } catch (error: SurfaceAdapter.NotYetInitialized) {
            Logger.w(logClass) { SurfaceChangedNotYetInitializedLogMessage() }
            throw error
        }
    }

    override fun surfaceCreated() {
        Logger.v(logClass) { SurfaceCreatedLogMessage() }
        if (closed) throw IllegalStateException("Instance has been closed.")
        mapHolder.surfaceAdapter.onSurfaceCreated(glContext)
        // SurfaceCreated is published only if onSurfaceCreated returns without throwing.
        mapEventPublisher.publish(SurfaceCreated)
    }

    companion object {
        private val logClass = MapLifecycleController::class
    }
}
