package com.obsatro.sdk.navigation.horizon.featuretoggle

import com.obsatro.sdk.featuretoggle.RuntimeFeature

/**
 * Defines a type of [RuntimeFeature] named HorizonLiveDataCachingFeature.
 *
 * A [RuntimeFeature] with type HorizonLiveDataCachingFeature allows to control the availability of
 * the horizon live data caching functionality at runtime.
 */
public object HorizonLiveDataCachingFeature : RuntimeFeature.Type
