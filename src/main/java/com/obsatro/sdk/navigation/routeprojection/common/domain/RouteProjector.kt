/*
 * Declares how route points are projected into sections, optionally continuing from the last
 * projected section, how NDS update region info is looked up, and how the projector adapts to new
 * map access. It extends AutoCloseable, so callers release it with close.
 */
package com.obsatro.sdk.navigation.routeprojection.common.domain

import com.google.protobuf.InvalidProtocolBufferException
import com.obsatro.sdk.datamanagement.datastore.StoreAccess
import com.obsatro.sdk.navigation.routeprojection.ProjectedRouteSection
import com.obsatro.sdk.navigation.routeprojection.common.NdsUpdateRegionInfo
import com.obsatro.sdk.routing.route.RoutePoint

interface RouteProjector : AutoCloseable {

    /**
     * Declared to throw InvalidProtocolBufferException when a result cannot be parsed.
     */
    @Throws(InvalidProtocolBufferException::class)
    fun project(
        points: List<RoutePoint>,
        lastProjectedSection: ProjectedRouteSection?,
    ): List<ProjectedRouteSection>

    @Throws(InvalidProtocolBufferException::class)
    fun getNdsUpdateRegionInfo(mapAccessHandle: Long, productId: Int, regionId: Int): NdsUpdateRegionInfo

    fun adaptTo(mapAccessHandle: Long, storeAccess: StoreAccess)

    fun hasMapChanged(): Boolean
}
