// Stand-in for a missing part of the SDK: the runtime feature that animates style changes.
package com.obsatro.sdk.map.display.featuretoggle

import com.obsatro.sdk.featuretoggle.RuntimeFeature

/**
 * Runtime feature to keep loaded tiles and animate when the style changes.
 */
object SmoothStyleTransitionFeature : RuntimeFeature.Type
