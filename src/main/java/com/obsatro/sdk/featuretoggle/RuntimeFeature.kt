package com.obsatro.sdk.featuretoggle

/**
 * Generic representation of a feature. This representation doesn't carry any details on the development phase (alpha etc).
 *
 * Use extension versions of features *only* for runtime features.
 */
public data class RuntimeFeature(val featureType: Type, val isEnabled: Boolean) {

    /**
     * Returns a new instance and leaves this one unchanged, so the caller has to save the result.
     */
    internal fun disable(): RuntimeFeature = copy(isEnabled = false)

    internal fun enable(): RuntimeFeature = copy(isEnabled = true)

    /**
     * Represents a feature type.
     */
    public interface Type
}
