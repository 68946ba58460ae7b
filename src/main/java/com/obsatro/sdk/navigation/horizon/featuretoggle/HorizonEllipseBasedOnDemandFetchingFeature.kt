package com.obsatro.sdk.navigation.horizon.featuretoggle

import com.obsatro.sdk.featuretoggle.RuntimeFeature

/**
 * Defines a type of [RuntimeFeature] named HorizonEllipseBasedOnDemandFetchingFeature.
 *
 * A [RuntimeFeature] with type HorizonEllipseBasedOnDemandFetchingFeature allows to control the
 * availability of the horizon ellipse-based on-demand fetching functionality at runtime.
 */
public object HorizonEllipseBasedOnDemandFetchingFeature : RuntimeFeature.Type
