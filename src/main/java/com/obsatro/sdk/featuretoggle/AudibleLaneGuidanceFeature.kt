package com.obsatro.sdk.featuretoggle

/**
 * Audible lane guidance feature to be used within [FeatureToggle].
 *
 * To enable the audible lane guidance, use the following snippet in your app's onCreate method:
 * ```
 * FeatureToggleController.initialize(context)
 * FeatureToggleController.enable(AudibleLaneGuidanceFeature)
 * ```
 */
@ExperimentalAudibleLaneGuidanceApi
public object AudibleLaneGuidanceFeature : RuntimeFeature.Type
