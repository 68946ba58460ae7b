package com.obsatro.sdk.navigation.featuretoggle

import com.obsatro.sdk.featuretoggle.RuntimeFeature

/**
 * Feature for enabling or disabling the hybrid online first back to route functionality that is the part of hybrid online first route planning.
 */
public object HybridOnlineFirstBackToRouteFeature : RuntimeFeature.Type
