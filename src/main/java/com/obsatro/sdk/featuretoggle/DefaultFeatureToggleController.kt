/*
 * Forwards toggle calls to a FeatureToggleService and logs each real change of a feature's state
 * through Logger, naming the feature by its type's simple class name. Construction logs every
 * feature the service already lists as enabled.
 */
package com.obsatro.sdk.featuretoggle

import com.obsatro.sdk.featuretoggle.application.FeatureToggleService
import com.obsatro.sdk.featuretoggle.internal.FeatureStateMessage
import com.obsatro.sdk.logging.logger.Logger

/**
 * Default implementation of [FeatureToggle].
 */
public class DefaultFeatureToggleController(private val featureToggleService: FeatureToggleService) : FeatureToggle {

    init {
        featureToggleService.enabledFeatures()
            .onEach { logChange(it, isEnabled = true) }
    }

    private fun logChange(feature: String, isEnabled: Boolean) {
        Logger.i(TAG, message = FeatureStateMessage(feature, isEnabled))
    }

    public fun clear() {
        // Read before clearing, so each feature that was enabled up to now is logged as disabled.
        val enabledFeatures = featureToggleService.enabledFeatures()
        featureToggleService.clear()
        enabledFeatures.onEach { logChange(it, isEnabled = false) }
    }

    override fun disable(featureType: RuntimeFeature.Type) {
        // Read before the change so only a real transition is logged; disabling an already
        // disabled feature logs nothing.
        val wasEnabled = featureToggleService.isEnabled(featureType)
        featureToggleService.disable(featureType)

        // simpleName is null for anonymous types, so the !! throws for them.
        if (wasEnabled) logChange(featureType::class.simpleName!!, isEnabled = false)
    }

    override fun enable(featureType: RuntimeFeature.Type) {
        val wasEnabled = featureToggleService.isEnabled(featureType)
        featureToggleService.enable(featureType)

        if (!wasEnabled) logChange(featureType::class.simpleName!!, isEnabled = true)
    }

    override fun isEnabled(featureType: RuntimeFeature.Type) = featureToggleService.isEnabled(featureType)

    public companion object {
        private const val TAG = "DefaultFeatureToggleController"
    }
}
