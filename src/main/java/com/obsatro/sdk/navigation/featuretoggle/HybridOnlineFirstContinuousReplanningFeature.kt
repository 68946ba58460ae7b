package com.obsatro.sdk.navigation.featuretoggle

import com.obsatro.sdk.featuretoggle.RuntimeFeature

/**
 * Feature for enabling or disabling the hybrid online first continuous replanning functionality that is the part of hybrid online first route planning.
 */
public object HybridOnlineFirstContinuousReplanningFeature : RuntimeFeature.Type
