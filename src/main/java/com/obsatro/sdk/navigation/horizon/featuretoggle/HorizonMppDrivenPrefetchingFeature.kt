package com.obsatro.sdk.navigation.horizon.featuretoggle

import com.obsatro.sdk.featuretoggle.RuntimeFeature

/**
 * Defines a type of [RuntimeFeature] named HorizonMppDrivenPrefetchingFeature.
 *
 * A [RuntimeFeature] with type HorizonMppDrivenPrefetchingFeature allows to control the
 * availability of the MPP driven horizon pre-fetching functionality at runtime.
 */
public object HorizonMppDrivenPrefetchingFeature : RuntimeFeature.Type
