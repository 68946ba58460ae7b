// Stand-in for a missing part of the SDK: com.obsatro.sdk.featuretoggle.FeatureToggle.
package com.obsatro.sdk.featuretoggle

/**
 * Switches runtime features on and off.
 */
public interface FeatureToggle {
    public fun enable(featureType: RuntimeFeature.Type)

    public fun disable(featureType: RuntimeFeature.Type)

    public fun isEnabled(featureType: RuntimeFeature.Type): Boolean
}

/**
 * Thrown when the feature toggles are used before they are initialized.
 */
public class FeatureToggleApiNotInitializedException(message: String) : IllegalStateException(message)
