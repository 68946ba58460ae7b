/*
 * GlMapView draws map GL content into either a GLTextureView or a GLSurfaceView, both lazily
 * obtained after inflating its layout. setRenderer reads renderToTexture to pick one view,
 * configures its EGL context, config chooser and on-demand rendering, hides the other view, and
 * stores a matching RenderingController. onStart, onStop and requestRender only forward to that
 * controller, so setRenderer must run before any of them.
 */
package com.obsatro.sdk.map.display.ui

import android.content.Context
import android.opengl.GLSurfaceView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.obsatro.sdk.map.display.R
import com.obsatro.sdk.map.display.internal.EglConfigChooser
import com.obsatro.sdk.map.display.internal.EglContextFactory
import com.obsatro.sdk.map.display.internal.GlSurfaceViewInitializer
import com.obsatro.sdk.map.display.internal.GlTextureViewProvider
import com.obsatro.sdk.map.display.internal.RenderingController
import com.obsatro.sdk.map.display.internal.RendererDelegate
import com.obsatro.sdk.map.display.internal.SurfaceViewRenderingController
import com.obsatro.sdk.map.display.internal.TextureViewRenderingController
import jp.co.cyberagent.android.gpuimage.GLTextureView

/** A dedicated GL view for Map content. */
class GlMapView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    // Read only inside setRenderer, so changing it later has no effect until setRenderer is called
    // again.
    var renderToTexture = false

    // Assigned only by setRenderer; calling onStart, onStop or requestRender before that throws
    // UninitializedPropertyAccessException.
    private lateinit var renderingController: RenderingController

    init {
        LayoutInflater.from(context).inflate(R.layout.tomtom_gl_map_view, this)
    }

    // Either branch of setRenderer touches both views, so both get created even though one ends up
    // GONE.
    private val textureView: GLTextureView by lazy(GlTextureViewProvider(this))
    private val surfaceView: GLSurfaceView by lazy(GlSurfaceViewInitializer(this))

    fun onStart() {
        renderingController.onStart()
    }

    fun onStop() {
        renderingController.onStop()
    }

    fun requestRender() {
        renderingController.render()
    }

    fun setRenderer(renderer: GLSurfaceView.Renderer) {
        if (renderToTexture) {
            // GLTextureView takes its own renderer type, so the caller's GLSurfaceView.Renderer is
            // wrapped instead of passed directly.
            val rendererDelegate = renderer.asGlTextureViewRenderer()

            textureView.apply {
                setEGLContextFactory(EglContextFactory())
                setEGLConfigChooser(EglConfigChooser())
                // Asks the view to keep the EGL context across pause, which avoids recreating GL
                // resources on resume when the device allows it.
                preserveEGLContextOnPause = true
                setRenderer(rendererDelegate)
                // Frames are drawn only when requested, which here means through requestRender and
                // the controller's render call.
                renderMode = GLTextureView.RENDERMODE_WHEN_DIRTY
                visibility = VISIBLE
            }
            surfaceView.visibility = GONE
            renderingController = TextureViewRenderingController(textureView)
        } else {
            surfaceView.apply {
                setEGLContextFactory(EglContextFactory())
                setEGLConfigChooser(EglConfigChooser())
                preserveEGLContextOnPause = true
                setRenderer(renderer)
                renderMode = GLSurfaceView.RENDERMODE_WHEN_DIRTY
            }
            textureView.visibility = GONE
            surfaceView.visibility = VISIBLE
            renderingController = SurfaceViewRenderingController(surfaceView)
        }
    }
}

/** Wraps a [GLSurfaceView.Renderer] so that it can drive a [GLTextureView]. */
private fun GLSurfaceView.Renderer.asGlTextureViewRenderer(): GLTextureView.Renderer = RendererDelegate(this)
