package com.obsatro.sdk.map.display.featuretoggle

import com.obsatro.sdk.featuretoggle.RuntimeFeature

/**
 * Runtime feature to enable/disable Renderer API calls tracing.
 */
object RendererApiTracingFeature : RuntimeFeature.Type
