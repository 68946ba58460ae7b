/*
 * Holds feature flags in a map keyed by the type object itself, so they are lost with the
 * instance. Unlike the preferences store, get returns null for a type never saved or since
 * deleted.
 */
package com.obsatro.sdk.featuretoggle.infrastructure

import com.obsatro.sdk.featuretoggle.RuntimeFeature
import com.obsatro.sdk.featuretoggle.domain.FeatureToggleRepository

/**
 * Non persistent implementation of [FeatureToggleRepository]
 */
internal class VolatileFeatureToggleRepository : FeatureToggleRepository {

    private val features = mutableMapOf<RuntimeFeature.Type, Boolean>()

    override fun clear() {
        features.clear()
    }

    override fun delete(featureType: RuntimeFeature.Type) {
        features.remove(featureType)
    }

    /**
     * Keeps only true entries and turns each type into its simple class name, the same form the
     * preferences store uses as keys.
     */
    override fun enabledFeatures(): List<String> = features
        .filterValues { it }
        .keys
        .map { it::class.simpleName!! }

    override fun get(featureType: RuntimeFeature.Type): RuntimeFeature? {
        return features.get(featureType)?.let { RuntimeFeature(featureType, it) }
    }

    override fun save(runtimeFeature: RuntimeFeature) {
        features[runtimeFeature.featureType] = runtimeFeature.isEnabled
    }
}
