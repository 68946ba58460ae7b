/*
 * Fetches the features rendered inside a geographic bounding box, filtered by the options, and
 * delivers them to the callback as public RenderedFeature wrappers in the order the provider
 * returns them.
 */
package com.obsatro.sdk.map.display.common.internal

import com.obsatro.sdk.location.GeoBoundingBox
import com.obsatro.sdk.map.display.renderedfeature.RenderedFeature
import com.obsatro.sdk.map.display.renderedfeature.RenderedFeatureCallback
import com.obsatro.sdk.map.display.renderedfeature.RenderedFeatureQueryOptions
import kotlinx.coroutines.CoroutineScope

internal class RenderedFeaturesInBoxCoroutine(
    private val state: DefaultRenderedFeatureController,
    private val box: GeoBoundingBox,
    private val options: RenderedFeatureQueryOptions,
    private val callback: RenderedFeatureCallback,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // An exception from renderedFeatures propagates out of this suspend call, so onSuccess is
        // skipped; no matches still yields a call with an empty list.
        callback.onSuccess(
            state.renderedFeatureService.renderedFeatureProvider
                .renderedFeatures(box, options)
                .map { internalRenderedFeature -> RenderedFeature(internalRenderedFeature) },
        )
    }
}
