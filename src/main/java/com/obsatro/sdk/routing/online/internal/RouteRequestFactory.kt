/*
 * Turns route planning options into an HTTP request for the online routing service. createRequest
 * checks the options for pause times, supporting points, route types, vignettes, avoid areas and
 * charging options. Any one of these selects the POST assembler; otherwise the GET assembler is
 * used. It then resolves the base address from the configuration or the feature toggle, picks the
 * endpoint path, builds the request and logs its URL with the key parameter removed.
 */
package com.obsatro.sdk.routing.online.internal

import com.obsatro.sdk.featuretoggle.FeatureToggleController
import com.obsatro.sdk.featuretoggle.TomTomOrbisMapFeature
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.routing.online.common.context.RoutingConfig
import com.obsatro.sdk.routing.options.RoutePlanningOptions
import com.obsatro.sdk.routing.options.guidance.OnlineApiVersion
import java.net.URI
import kotlin.time.Duration
import kotlin.time.ExperimentalTime
import okhttp3.Request

@OptIn(ExperimentalTime::class)
internal class RouteRequestFactory(
    val routingConfig: RoutingConfig,
) {

    /**
     * Created on first access by either assembler, then reused by every later request from this
     * factory.
     */
    val lazyClient = lazy(RouteRequestBuilderInitializer(this))

    fun createRequest(
        routePlanningOptions: RoutePlanningOptions,
    ): Request {
        Logger.i("OnlineRoutePlanner", message = requestMessage)

        val hasRouteType = routePlanningOptions.routeLegOptions.any { legOptions ->
            legOptions.routeType != null
        }

        val hasPauseTime = routePlanningOptions.itinerary.waypoints.any { waypoint ->
            waypoint.pauseTime != Duration.ZERO
        }

        val hasSupportingPoints = routePlanningOptions.routeLegOptions.any { legOptions ->
            legOptions.supportingPoints.isNotEmpty()
        }

        // Any non-null vignettes list counts, even an empty one, unlike avoid areas below, where
        // an empty list does not.
        val hasTollFees = routePlanningOptions.costModel?.avoidOptions?.vignettes != null

        val hasAvoidAreas = !routePlanningOptions.costModel?.avoidOptions?.avoidAreas.isNullOrEmpty()

        val hasChargingAnalysisEnabled = routePlanningOptions.chargingOptions != null

        // Example: one waypoint with a five-minute pause makes this true, so the POST assembler is
        // used; options with none of these features go through GET.
        val isComplexRequest =
            hasPauseTime || hasSupportingPoints || hasRouteType || hasTollFees || hasAvoidAreas || hasChargingAnalysisEnabled

        val requestBuilder: (URI, RoutePlanningOptions) -> Request =
            if (isComplexRequest) PostRequestAssembler(lazyClient.value)
            else GetRequestAssembler(lazyClient.value)

        // A configured API URI is used as-is and skips the guidance check below.
        val baseUrl = routingConfig.apiUri?.toString() ?: run {
            val orbis = FeatureToggleController.isEnabled(TomTomOrbisMapFeature)
            val guidanceVersion = routePlanningOptions.guidanceOptions?.guidanceVersion
            // Throws IllegalArgumentException when the toggle is on and guidance version v1 is
            // requested.
            require(!orbis || guidanceVersion != OnlineApiVersion.v1) {
                "Guidance V1 instructions are not supported on Orbis."
            }
            "https://api.obsatro.com/${if (orbis) "maps/orbis/routing" else "routing/1"}"
        }
        // Charging options also switch the endpoint, so such requests are both POST and sent to
        // the long-distance EV path.
        val path =
            if (hasChargingAnalysisEnabled) "calculateLongDistanceEVRoute" else "calculateRoute"
        val uri = URI.create("$baseUrl/$path")

        val request = requestBuilder(uri, routePlanningOptions)

        // The key query parameter is removed only from the logged copy; the returned request keeps
        // it.
        val urlWithoutToken = request.url.newBuilder().removeAllQueryParameters("key").build()
        Logger.i("OnlineRoutePlanner", message = RequestUrlLogMessage(urlWithoutToken, request))

        return request
    }
}
