// Stand-in for missing parts of the SDK: the route a horizon follows, its arcs, and how it is
// handed to the engine.
package com.obsatro.sdk.navigation.horizon

import TomTom.NavKit.DrivingContext.Protobufs.GeoTypes
import TomTom.NavKit.VehicleHorizon.Protobuf.VehicleHorizonProvider
import com.obsatro.quantity.Distance
import com.obsatro.sdk.mapreferences.nds.NdsMapPosition
import com.obsatro.sdk.mapreferences.unified.UnifiedMapPosition
import com.obsatro.sdk.navigation.progress.RouteProgress
import com.obsatro.sdk.navigation.routeprojection.ProjectedRoute
import com.obsatro.sdk.routing.route.Route
import java.util.concurrent.atomic.AtomicLong

private val lastHorizonRouteId = AtomicLong()

/** The id under which the engine knows a route; a new one is unique in this process. */
@JvmInline
internal value class HorizonRouteId(val value: Long = lastHorizonRouteId.incrementAndGet())

internal class HorizonRouteFactory {
    fun create(route: Route, routeProgress: RouteProgress, projectedRoute: ProjectedRoute): HorizonRoute =
        HorizonRoute(route, routeProgress, projectedRoute)
}

/**
 * A map arc the route runs over, from [offset] to [endOffset] along the route; [tailOffset] and
 * [headOffset] are the parts of the arc before and after the route's stretch.
 */
internal data class RouteArc(
    val offset: Distance,
    val endOffset: Distance,
    val tailOffset: Distance,
    val headOffset: Distance,
    val arcKey: Long,
    val regionId: Int,
)

internal object RouteArcsExtractor {
    /**
     * The arcs of the projected route's sections, each ending where the next begins; the last one
     * of a section ends with the section, or at [routeLength].
     */
    fun extract(projectedRoute: ProjectedRoute, routeLength: Distance): List<RouteArc> =
        projectedRoute.sections.flatMap { section ->
            val sectionEnd = if (section.endOffset > section.startOffset) section.endOffset else routeLength
            section.projectedRouteArcs.mapIndexedNotNull { index, arc ->
                val endOffset = section.projectedRouteArcs.getOrNull(index + 1)?.routeOffset ?: sectionEnd
                when (val position = arc.mapPosition) {
                    is NdsMapPosition -> RouteArc(
                        offset = arc.routeOffset,
                        endOffset = endOffset,
                        tailOffset = position.arcInfo.arcTailOffset,
                        headOffset = position.arcInfo.arcHeadOffset,
                        arcKey = position.arcInfo.arcKey.value.toLong(),
                        regionId = position.arcInfo.regionId.regionId,
                    )
                    is UnifiedMapPosition -> RouteArc(
                        offset = arc.routeOffset,
                        endOffset = endOffset,
                        tailOffset = position.reference.tailOffset,
                        headOffset = position.reference.headOffset,
                        arcKey = position.reference.featureReference.featureId.toLong(),
                        regionId = position.reference.featureReference.featureVersion.toInt(),
                    )
                    else -> null
                }
            }
        }
}

internal object RouteDataRequestFactory {
    /** The route request: the route's id, progress, length and geometry. */
    fun create(horizonRoute: HorizonRoute): VehicleHorizonProvider.RouteDataRequest =
        VehicleHorizonProvider.RouteDataRequest.newBuilder()
            .setRouteId(horizonRoute.horizonRouteId.value)
            .setRouteProgressCm(horizonRoute.routeProgress().distanceAlongRoute.inWholeCentimeters)
            .setRouteLengthCm(horizonRoute.routeLength().inWholeCentimeters)
            .addAllGeometry(
                horizonRoute.route().geometry.map {
                    GeoTypes.MapPoint.newBuilder().setLatitudeDeg(it.latitude).setLongitudeDeg(it.longitude).build()
                },
            )
            .build()
}
