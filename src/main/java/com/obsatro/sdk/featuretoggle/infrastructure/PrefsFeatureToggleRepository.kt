/*
 * Persists each feature's enabled flag as a boolean in a preferences file, keyed by the simple
 * class name of its type. Reads fall back to disabled for unknown keys, and the enabled list is
 * built from whichever stored keys hold true.
 */
package com.obsatro.sdk.featuretoggle.infrastructure

import android.content.Context
import com.obsatro.sdk.common.preferences.PreferencesStorage
import com.obsatro.sdk.featuretoggle.RuntimeFeature
import com.obsatro.sdk.featuretoggle.domain.FeatureToggleRepository

/**
 * Implements a [FeatureToggleRepository] that stores Runtime Features as Shared Preferences.
 *
 */
internal class PrefsFeatureToggleRepository(
    context: Context,
    fileName: String = FEATURE_TOGGLE_PREFS_FILENAME,
) : FeatureToggleRepository {

    private val preferences = PreferencesStorage(context, fileName)

    override fun save(runtimeFeature: RuntimeFeature) {
        val featureKey = runtimeFeature.featureType::class.simpleName!!
        preferences.putBoolean(featureKey, runtimeFeature.isEnabled)
    }

    override fun get(featureType: RuntimeFeature.Type): RuntimeFeature {
        val featureFlagKey = featureType::class.simpleName!!
        // A missing key reads as false, so get never yields null here and a deleted or never-saved
        // feature reports disabled.
        val isEnabled = preferences.getBoolean(featureFlagKey, default = false)
        return RuntimeFeature(featureType, isEnabled)
    }

    override fun delete(featureType: RuntimeFeature.Type) {
        preferences.remove(featureType::class.simpleName!!)
    }

    override fun enabledFeatures(): List<String> {
        // Keys saved as false are dropped: with A=true and B=false stored, the result is [A].
        val enabledFlags = preferences
            .keys()
            .filter { key -> preferences.getBoolean(key, false) }
        return enabledFlags
    }

    override fun clear() {
        preferences.clear()
    }

    private companion object {
        private const val FEATURE_TOGGLE_PREFS_FILENAME = "feature_toggle_preferences"
    }
}
