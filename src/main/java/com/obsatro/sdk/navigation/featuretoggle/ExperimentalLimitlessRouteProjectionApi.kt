/*
 * Opt-in marker that callers must accept before using limitless route projection APIs.
 */
package com.obsatro.sdk.navigation.featuretoggle

@RequiresOptIn(message = "Limitless Route Projection Api is experimental and may be changed in the future.")
public annotation class ExperimentalLimitlessRouteProjectionApi
