// Stand-in for a missing part of the SDK: the map engine's drawing surface. The engine draws with
// the GL context of the thread that created the surface; this stand-in paints each frame with
// ScenePainter onto the canvas that SoftwareGlSurfaceView makes current.
package com.obsatro.sdk.maps.display.engine

import android.graphics.Canvas

/** The GL context a surface draws with. Here: the canvas of the current software frame. */
class GlContext {
    internal companion object {
        private val currentCanvas = ThreadLocal<Canvas?>()

        val canvas: Canvas?
            get() = currentCanvas.get()

        /** Runs [block] with [canvas] as the current drawing target of the thread. */
        fun <T> drawInto(canvas: Canvas, block: () -> T): T {
            currentCanvas.set(canvas)
            try {
                return block()
            } finally {
                currentCanvas.set(null)
            }
        }
    }
}

class SurfaceAdapter internal constructor(private val holder: MapHolder) {
    /** Thrown when the surface is used from another thread than the one it was created on. */
    class InvalidThreadAccess : IllegalStateException("Surface accessed from a thread it was not created on.")

    /** Thrown when a frame is asked for before the surface exists. */
    class NotYetInitialized : IllegalStateException("Surface not created yet.")

    /** Asked for a new frame whenever the map changes. */
    interface Delegate {
        fun requestRender()
    }

    private var delegate: Delegate? = null
    private var renderThread: Thread? = null

    /** Frames per second that are drawn at most. */
    var frameRateCap: Int = DEFAULT_FRAME_RATE
        private set

    fun setDelegate(delegate: Delegate?) {
        this.delegate = delegate
        delegate?.requestRender()
    }

    fun setFrameRateCap(frameRate: Int) {
        frameRateCap = frameRate
    }

    fun onSurfaceCreated(glContext: GlContext) {
        renderThread = Thread.currentThread()
    }

    fun onSurfaceChanged(width: Int, height: Int) {
        checkThread()
        holder.map.width = width
        holder.map.height = height
        holder.map.cameraOperatorStack.update()
        requestRender()
    }

    fun onDrawFrame() {
        checkThread()
        GlContext.canvas?.let { ScenePainter.paint(holder.map, it) }
    }

    internal fun requestRender() {
        delegate?.requestRender()
    }

    private fun checkThread() {
        val thread = renderThread ?: throw NotYetInitialized()
        if (thread != Thread.currentThread()) throw InvalidThreadAccess()
    }

    private companion object {
        const val DEFAULT_FRAME_RATE = 60
    }
}
