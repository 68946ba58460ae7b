// Stand-in for the native route projector of the SDK's native library. Without map data it projects
// a route on its own geometry: every stretch between two route points becomes one arc, with its
// length and its offset from the start of the request.
package com.obsatro.sdk.navigation.routeprojection.common

import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.navigation.routeprojection.protos.Routeprojection
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/**
 * The native calls of DefaultNativeRouteProjectionBinder, by the same names.
 */
internal object NativeRouteProjection {
    private val projectors = ConcurrentHashMap<Long, Long>()
    private val lastHandle = AtomicLong()

    fun createNative(umaMapAccess: Long): Long = lastHandle.incrementAndGet().also { projectors[it] = umaMapAccess }

    fun destroyNative(address: Long) {
        projectors.remove(address)
    }

    fun projectRouteNative(address: Long, request: ByteArray, lastProjectedSection: ByteArray?): ByteArray {
        check(projectors.containsKey(address)) { "No native route projector $address." }
        val points = Routeprojection.RouteProjectionRequest.parseFrom(request).routeLegsList
            .flatMap { leg -> leg.pointsList }
            .map { GeoPoint(it.latitude, it.longitude) }
        val section = Routeprojection.ProjectedRouteSection.newBuilder()
            .setBeginCode(Routeprojection.BoundaryCode.kNormal)
            .setEndCode(Routeprojection.BoundaryCode.kNormal)
        var routeOffset = 0.0
        points.zipWithNext { start, end ->
            val length = start.distanceTo(end).inMeters()
            section.addArcIdentifiers(
                Routeprojection.ArcIdentifier.newBuilder()
                    .setArcKey(arcKey(start, end))
                    .setArcLength(length)
                    .setRouteOffset(routeOffset),
            )
            routeOffset += length
        }
        section.length = routeOffset
        return Routeprojection.ProjectedRoute.newBuilder().addSections(section).build().toByteArray()
    }

    fun getUpdateRegionInfoNative(umaMapAccess: Long, productId: Int, regionId: Int): ByteArray =
        Routeprojection.NdsUpdateRegion.newBuilder()
            .setNdsProduct(Routeprojection.NdsProduct.newBuilder().setProductId(productId))
            .setUpdateRegionId(regionId)
            .build()
            .toByteArray()

    /** A positive key that is the same for the same stretch of road. */
    private fun arcKey(start: GeoPoint, end: GeoPoint): Long =
        (31L * start.hashCode() + end.hashCode()) and Long.MAX_VALUE
}
