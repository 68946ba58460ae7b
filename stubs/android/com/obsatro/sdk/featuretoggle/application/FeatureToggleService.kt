// Stand-in for a missing part of the SDK: com.obsatro.sdk.featuretoggle.application.FeatureToggleService.
package com.obsatro.sdk.featuretoggle.application

import com.obsatro.sdk.featuretoggle.RuntimeFeature
import com.obsatro.sdk.featuretoggle.domain.FeatureToggleRepository

/**
 * Reads and changes the state of runtime features in a repository; a feature with no stored state
 * is disabled.
 */
public class FeatureToggleService internal constructor(private val repository: FeatureToggleRepository) {

    public fun isEnabled(featureType: RuntimeFeature.Type): Boolean = repository.get(featureType)?.isEnabled ?: false

    public fun enable(featureType: RuntimeFeature.Type) {
        repository.save(stateOf(featureType).enable())
    }

    public fun disable(featureType: RuntimeFeature.Type) {
        repository.save(stateOf(featureType).disable())
    }

    /** The names of the enabled features. */
    public fun enabledFeatures(): List<String> = repository.enabledFeatures()

    public fun clear() {
        repository.clear()
    }

    private fun stateOf(featureType: RuntimeFeature.Type) = repository.get(featureType) ?: RuntimeFeature(featureType, false)
}
