package com.obsatro.sdk.map.display.internal

import android.opengl.GLSurfaceView

import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

import jp.co.cyberagent.android.gpuimage.GLTextureView

// Implements both GLTextureView.Renderer and GLSurfaceView.Renderer so that the same renderer
// can drive either kind of view.
internal class RendererDelegate(private val delegate: GLSurfaceView.Renderer) :
    GLTextureView.Renderer, GLSurfaceView.Renderer {

    /**
     * Every callback passes its arguments through unchanged, so the wrapped renderer sees the same
     * calls whichever view type drives it.
     */
    override fun onDrawFrame(gl: GL10?) = delegate.onDrawFrame(gl)

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) =
        delegate.onSurfaceChanged(gl, width, height)

    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) =
        delegate.onSurfaceCreated(gl, config)
}
