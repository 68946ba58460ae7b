package com.obsatro.sdk.featuretoggle

import android.content.Context
import com.obsatro.sdk.featuretoggle.application.FeatureToggleService
import com.obsatro.sdk.featuretoggle.infrastructure.PrefsFeatureToggleRepository
import com.obsatro.sdk.featuretoggle.infrastructure.VolatileFeatureToggleRepository

/**
 * A FeatureToggleController  implementation.
 *
 * To enable a feature, use the following snippet in your app's onCreate method:
 * ```
 * FeatureToggleController.initialize(context)
 * FeatureToggleController.enable(ExperimentalFeature)
 * ```
 */
public object FeatureToggleController : FeatureToggle {

    /**
     * Stays null until initialize or initializeVolatile runs; whichever runs first fixes the
     * backend.
     */
    private var nullableToggleController: DefaultFeatureToggleController? = null

    /**
     * enable and disable go through this getter, so they throw when neither initialize function
     * has been called.
     */
    private val featureToggle: FeatureToggle
        get() = nullableToggleController
            ?: throw FeatureToggleApiNotInitializedException("Must call initialize() before accessing the FeatureToggleController")

    /**
     * Does nothing before initialization instead of throwing.
     */
    public fun clear() {
        nullableToggleController?.clear()
    }

    override fun disable(featureType: RuntimeFeature.Type) {
        featureToggle.disable(featureType)
    }

    override fun enable(featureType: RuntimeFeature.Type) {
        featureToggle.enable(featureType)
    }

    /**
     * Initialise the Feature toggle to keep all information persisted even after restarts.
     *
     * @param context an Android Context
     */
    public fun initialize(context: Context) {
        // Later calls are ignored, so initializeVolatile after initialize keeps the persisted
        // backend, and the reverse.
        if (nullableToggleController != null) return

        val repository = PrefsFeatureToggleRepository(context)
        val service = FeatureToggleService(repository)
        nullableToggleController = DefaultFeatureToggleController(service)
    }

    /**
     * Initialise the Feature toggle to use an in-memory implementation of the backend.
     *
     * Note that no feature will be persisted across restarts (as opposed to [initialize]).
     *
     */
    public fun initializeVolatile () {
        if (nullableToggleController != null) return

        val repository = VolatileFeatureToggleRepository()
        val service = FeatureToggleService(repository)
        nullableToggleController = DefaultFeatureToggleController(service)
    }

    /**
     * Reports false rather than throwing when uninitialized, so feature checks are safe to call
     * before initialize.
     */
    override fun isEnabled(featureType: RuntimeFeature.Type): Boolean = nullableToggleController?.isEnabled(featureType) ?: false
}
