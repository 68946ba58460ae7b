package com.obsatro.sdk.navigation.featuretoggle

import com.obsatro.sdk.featuretoggle.RuntimeFeature

/**
 * Feature for enabling or disabling limitless route projection.
 */
@OptIn(ExperimentalLimitlessRouteProjectionApi::class)
@ExperimentalLimitlessRouteProjectionApi
public object LimitlessRouteProjectionFeature : RuntimeFeature.Type
