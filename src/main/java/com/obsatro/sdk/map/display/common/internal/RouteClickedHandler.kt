/*
 * Turns a click on a rendered feature into a RouteClicked event for the matching route in the
 * owner's route list.
 */
package com.obsatro.sdk.map.display.common.internal

import com.obsatro.sdk.map.display.renderedfeature.domain.RenderedFeature
import com.obsatro.sdk.map.display.route.domain.RouteClicked

internal class RouteClickedHandler(private val owner: RouteOverviewController) : (RenderedFeature) -> Unit {

    override fun invoke(feature: RenderedFeature) {
        // routeClient is asked first, then geoJsonRouteClient. A missing primitive id, or no match
        // in either client, ends the handler without publishing.
        val routeId = feature.primitiveId
            ?.let(owner.routeClient::findRouteId)
            ?: feature.primitiveId?.let(owner.geoJsonRouteClient::findRouteId)
            ?: return
        // Only the first route with that id is published; nothing is published if no route in
        // owner.routes has it.
        owner.routes.find { it.id == routeId }?.let { route ->
            owner.eventPublisher.publish(RouteClicked(route))
        }
    }
}
