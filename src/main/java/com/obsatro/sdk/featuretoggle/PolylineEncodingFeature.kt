package com.obsatro.sdk.featuretoggle

/**
 * Polyline encoding feature for [FeatureToggle].
 *
 * To enable the polyline encoding, use the following snippet in your app's onCreate method:
 * ```
 * FeatureToggleController.initialize(context)
 * FeatureToggleController.enable(PolylineEncodingFeature)
 * ```
 */
@ExperimentalPolylineEncodingApi
public object PolylineEncodingFeature : RuntimeFeature.Type
