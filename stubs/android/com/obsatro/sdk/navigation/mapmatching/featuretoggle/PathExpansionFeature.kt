// Stand-in for a missing part of the SDK: toggle of path expansion in map matching.
package com.obsatro.sdk.navigation.mapmatching.featuretoggle

import com.obsatro.sdk.featuretoggle.RuntimeFeature

/**
 * Feature for expanding the matched path ahead.
 */
public object PathExpansionFeature : RuntimeFeature.Type
