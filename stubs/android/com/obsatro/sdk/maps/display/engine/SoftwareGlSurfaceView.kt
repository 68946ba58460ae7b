// Stand-in for a missing part of the SDK: the GL surface that the native map engine renders into.
// The engine is not rebuilt, so no GL thread runs: this view calls its renderer on the main thread
// (surface created when attached, changed with its size, a frame on each requestRender) with the
// canvas of a bitmap as the current drawing target, and shows that bitmap.
package com.obsatro.sdk.maps.display.engine

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.opengl.GLSurfaceView
import android.util.AttributeSet
import android.view.SurfaceHolder

class SoftwareGlSurfaceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : GLSurfaceView(context, attrs) {
    private var renderer: Renderer? = null
    private var mode = RENDERMODE_CONTINUOUSLY
    private var created = false
    private var paused = false
    private var framePending = false
    private var frame: Bitmap? = null
    private val drawFrame = Runnable {
        framePending = false
        renderFrame()
    }

    init {
        setWillNotDraw(false)
    }

    /** The last frame drawn, or null before the view has a size. */
    val lastFrame: Bitmap?
        get() = frame

    override fun setRenderer(renderer: Renderer) {
        this.renderer = renderer
        if (isAttachedToWindow) createSurface()
    }

    override fun setRenderMode(renderMode: Int) {
        mode = renderMode
    }

    override fun getRenderMode(): Int = mode

    override fun requestRender() {
        if (framePending) return
        framePending = true
        post(drawFrame)
    }

    override fun queueEvent(r: Runnable) {
        post(r)
    }

    override fun onResume() {
        paused = false
        requestRender()
    }

    override fun onPause() {
        paused = true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        createSurface()
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(drawFrame)
        framePending = false
        super.onDetachedFromWindow()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w <= 0 || h <= 0) return
        frame = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        createSurface()
        renderer?.onSurfaceChanged(null, w, h)
        requestRender()
    }

    // The platform surface is not used: no GL thread waits for it.
    override fun surfaceCreated(holder: SurfaceHolder) {}

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, w: Int, h: Int) {}

    override fun surfaceDestroyed(holder: SurfaceHolder) {}

    override fun surfaceRedrawNeeded(holder: SurfaceHolder) {}

    override fun surfaceRedrawNeededAsync(holder: SurfaceHolder, finishDrawing: Runnable) {
        finishDrawing.run()
    }

    override fun onDraw(canvas: Canvas) {
        frame?.let { canvas.drawBitmap(it, 0f, 0f, null) }
    }

    private fun createSurface() {
        val renderer = renderer ?: return
        if (created) return
        created = true
        renderer.onSurfaceCreated(null, null)
    }

    private fun renderFrame() {
        val renderer = renderer ?: return
        val bitmap = frame ?: return
        if (!created || paused) return
        GlContext.drawInto(Canvas(bitmap)) { renderer.onDrawFrame(null) }
        invalidate()
    }
}
