// Stand-in for a missing part of the SDK: toggle of the path matcher.
package com.obsatro.sdk.navigation.mapmatching.featuretoggle

import com.obsatro.sdk.featuretoggle.RuntimeFeature

/**
 * Feature for matching locations with the path matcher.
 */
public object PathMatcherFeature : RuntimeFeature.Type
