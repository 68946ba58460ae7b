// Stand-in for a missing part of the SDK: toggle of the shorter confirmation distances of guidance.
package com.obsatro.sdk.navigation.featuretoggle

import com.obsatro.sdk.featuretoggle.RuntimeFeature

/**
 * Feature for confirming maneuvers in cities closer to the maneuver point.
 */
public object ReducedGuidanceConfirmationDistanceFeature : RuntimeFeature.Type
