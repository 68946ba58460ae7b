package com.obsatro.sdk.navigation.horizon.featuretoggle

import com.obsatro.sdk.featuretoggle.RuntimeFeature

/**
 * Defines a type of [RuntimeFeature] named HorizonPoiFeature.
 *
 * A [RuntimeFeature] with type HorizonPoiFeature allows to control the availability of
 * Points of Interest (POI) on the horizon path at runtime.
 */
public object HorizonPoiFeature : RuntimeFeature.Type
