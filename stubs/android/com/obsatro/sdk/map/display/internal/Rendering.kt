// Stand-in for a missing part of the SDK: the GL plumbing of the map view: the renderer that drives
// the map's lifecycle client, the controllers of the GL views, and the EGL context and config.
package com.obsatro.sdk.map.display.internal

import android.opengl.GLSurfaceView
import com.obsatro.sdk.common.event.EventListener
import com.obsatro.sdk.map.display.MapInfrastructureContext
import com.obsatro.sdk.map.display.R
import com.obsatro.sdk.map.display.common.screen.SurfaceSize
import com.obsatro.sdk.map.display.map.domain.MapRedrawRequested
import com.obsatro.sdk.map.display.ui.GlMapView
import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.egl.EGLContext
import javax.microedition.khronos.egl.EGLDisplay
import javax.microedition.khronos.opengles.GL10
import jp.co.cyberagent.android.gpuimage.GLTextureView

/** Renders the map of [infrastructureContext] into [glMapView]: surface events and frames go to its lifecycle client. */
internal class MapAdapter(
    val infrastructureContext: MapInfrastructureContext,
    glMapView: GlMapView,
) : GLSurfaceView.Renderer {
    /** The map's view; closing it stops the redraws it is asked for. */
    val mapSurfaceView = MapSurfaceView(glMapView)

    inner class MapSurfaceView(private val view: GlMapView) : AutoCloseable {
        private val redrawListener = EventListener<MapRedrawRequested> { view.requestRender() }

        init {
            infrastructureContext.mapFrameEventMessenger.register(MapRedrawRequested::class.java, redrawListener)
        }

        override fun close() {
            infrastructureContext.mapFrameEventMessenger.unregister(redrawListener)
        }
    }

    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        infrastructureContext.mapLifecycleClient.surfaceCreated()
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        infrastructureContext.mapLifecycleClient.surfaceChanged(SurfaceSize(width, height))
    }

    override fun onDrawFrame(gl: GL10?) {
        infrastructureContext.mapLifecycleClient.draw()
    }
}

/** Starts, stops and asks for frames of a GL view. */
internal interface RenderingController {
    fun onStart()

    fun onStop()

    fun render()
}

internal class SurfaceViewRenderingController(private val surfaceView: GLSurfaceView) : RenderingController {
    override fun onStart() = surfaceView.onResume()

    override fun onStop() = surfaceView.onPause()

    override fun render() = surfaceView.requestRender()
}

internal class TextureViewRenderingController(private val textureView: GLTextureView) : RenderingController {
    override fun onStart() = textureView.onResume()

    override fun onStop() = textureView.onPause()

    override fun render() = textureView.requestRender()
}

/** Finds the map view's GL surface view. */
internal class GlSurfaceViewInitializer(private val mapView: GlMapView) : () -> GLSurfaceView {
    override fun invoke(): GLSurfaceView = mapView.requireViewById(R.id.gl_map_view_surface_view)
}

/** Makes an OpenGL ES 2 context, for either kind of GL view. */
internal class EglContextFactory : GLSurfaceView.EGLContextFactory, GLTextureView.EGLContextFactory {
    override fun createContext(egl: EGL10, display: EGLDisplay, config: EGLConfig): EGLContext =
        egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, intArrayOf(EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE))

    override fun destroyContext(egl: EGL10, display: EGLDisplay, context: EGLContext) {
        egl.eglDestroyContext(display, context)
    }

    private companion object {
        const val EGL_CONTEXT_CLIENT_VERSION = 0x3098
    }
}

/** Chooses an RGBA 8888 config with depth and stencil buffers, for either kind of GL view. */
internal class EglConfigChooser : GLSurfaceView.EGLConfigChooser, GLTextureView.EGLConfigChooser {
    override fun chooseConfig(egl: EGL10, display: EGLDisplay): EGLConfig {
        val attributes = intArrayOf(
            EGL10.EGL_RED_SIZE, 8, EGL10.EGL_GREEN_SIZE, 8, EGL10.EGL_BLUE_SIZE, 8, EGL10.EGL_ALPHA_SIZE, 8,
            EGL10.EGL_DEPTH_SIZE, 16, EGL10.EGL_STENCIL_SIZE, 8, EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT, EGL10.EGL_NONE,
        )
        val configs = arrayOfNulls<EGLConfig>(1)
        val count = IntArray(1)
        check(egl.eglChooseConfig(display, attributes, configs, 1, count) && count[0] > 0) { "No EGL config found" }
        return checkNotNull(configs[0])
    }

    private companion object {
        const val EGL_RENDERABLE_TYPE = 0x3040
        const val EGL_OPENGL_ES2_BIT = 4
    }
}
