package com.obsatro.sdk.routing.online.internal

import android.content.Context
import com.obsatro.sdk.common.time.SystemClockTimeProvider
import com.obsatro.sdk.featuretoggle.FeatureToggleController
import com.obsatro.sdk.routing.online.common.context.RoutingConfig

/**
 * A class that contains dependencies for the online routing planning.
 *
 * @param context An Android [Context].
 * @param config Config related to the Online Routing.
 * @param timeProvider The time provider.
 */
internal class OnlineRoutingDependencies(
    context: Context,
    config: RoutingConfig,
    timeProvider: SystemClockTimeProvider,
) {
    /**
     * Nothing is built until first access; the lazy keeps one client per instance.
     */
    val apiClientLazy = lazy(RoutingApiClientFactory(config))

    /**
     * Gets this instance, so building the planner also forces apiClientLazy.
     */
    val serviceLazy = lazy(RoutingServiceFactory(this, timeProvider))

    init {
        // Runs on construction, before either lazy value can be read.
        FeatureToggleController.initialize(context)
    }
}
