// Stand-in for a missing part of the SDK: com.obsatro.sdk.featuretoggle.domain.FeatureToggleRepository.
package com.obsatro.sdk.featuretoggle.domain

import com.obsatro.sdk.featuretoggle.RuntimeFeature

/**
 * Stores the state of runtime features.
 */
internal interface FeatureToggleRepository {
    fun save(runtimeFeature: RuntimeFeature)

    /** The stored state of [featureType], or null if none is stored. */
    fun get(featureType: RuntimeFeature.Type): RuntimeFeature?

    fun delete(featureType: RuntimeFeature.Type)

    /** The names of the enabled features. */
    fun enabledFeatures(): List<String>

    fun clear()
}
