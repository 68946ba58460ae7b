package com.obsatro.sdk.navigation.featuretoggle

import com.obsatro.sdk.featuretoggle.RuntimeFeature

/**
 * Feature for enabling or disabling the hybrid online first synchronous fallback functionality that is the part of hybrid online first route planning.
 */
public object HybridOnlineFirstSynchronousFallbackFeature : RuntimeFeature.Type
