/*
 * Queries the controller's rendered-feature provider for features at one geographic point with the
 * given options. It wraps each internal result in the public RenderedFeature type and hands the
 * list to the callback, keeping the provider's order.
 */
package com.obsatro.sdk.map.display.common.internal

import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.map.display.renderedfeature.RenderedFeature
import com.obsatro.sdk.map.display.renderedfeature.RenderedFeatureCallback
import com.obsatro.sdk.map.display.renderedfeature.RenderedFeatureQueryOptions
import kotlinx.coroutines.CoroutineScope

internal class RenderedFeaturesAtPointCoroutine(
    private val state: DefaultRenderedFeatureController,
    private val point: GeoPoint,
    private val options: RenderedFeatureQueryOptions,
    private val callback: RenderedFeatureCallback,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // If the query throws, the exception leaves invoke and onSuccess is not called; an empty
        // result still calls onSuccess with an empty list.
        callback.onSuccess(
            state.renderedFeatureService.renderedFeatureProvider
                .renderedFeatures(point, options)
                .map { internalRenderedFeature -> RenderedFeature(internalRenderedFeature) },
        )
    }
}
