package com.obsatro.sdk.navigation.featuretoggle

import com.obsatro.sdk.featuretoggle.RuntimeFeature
import com.obsatro.sdk.navigation.warning.ExperimentalWarningApi

/**
 * Feature for enabling or disabling the warning engine functionality.
 */
@ExperimentalWarningApi
@OptIn(ExperimentalWarningApi::class)
public object WarningEngineFeature : RuntimeFeature.Type
