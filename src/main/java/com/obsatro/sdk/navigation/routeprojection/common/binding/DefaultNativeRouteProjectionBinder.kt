/*
 * Bridges route projection to native code. Each override serializes its protobuf arguments to byte
 * arrays, passes them with a Long handle to NativeRouteProjection, and parses the returned bytes
 * back into a protobuf message. The Long returned by create is the address later given to
 * projectRoute and destroy.
 */
package com.obsatro.sdk.navigation.routeprojection.common.binding

import com.google.protobuf.InvalidProtocolBufferException
import com.obsatro.sdk.common.nativelibraryloader.NativeLibraryLoader
import com.obsatro.sdk.navigation.routeprojection.common.NativeRouteProjection
import com.obsatro.sdk.navigation.routeprojection.common.internal.RouteProjectionListener
import com.obsatro.sdk.navigation.routeprojection.protos.Routeprojection.NdsUpdateRegion
import com.obsatro.sdk.navigation.routeprojection.protos.Routeprojection.ProjectedRoute
import com.obsatro.sdk.navigation.routeprojection.protos.Routeprojection.ProjectedRouteSection
import com.obsatro.sdk.navigation.routeprojection.protos.Routeprojection.RouteProjectionRequest

class DefaultNativeRouteProjectionBinder : RouteProjectionListener {

    override fun create(umaMapAccess: Long): Long = createNative(umaMapAccess)

    override fun destroy(address: Long) = destroyNative(address)

    /**
     * A null lastProjectedSection is passed to native code as a null byte array. The call throws
     * InvalidProtocolBufferException if the returned bytes do not parse as a ProjectedRoute.
     */
    @Throws(InvalidProtocolBufferException::class)
    override fun projectRoute(
        address: Long,
        request: RouteProjectionRequest,
        lastProjectedSection: ProjectedRouteSection?,
    ): ProjectedRoute =
        ProjectedRoute.parseFrom(
            projectRouteNative(
                address = address,
                request = request.toByteArray(),
                lastProjectedSection = lastProjectedSection?.toByteArray(),
            ),
        )

    /**
     * Takes the map access handle rather than a projection address, so it does not depend on an
     * object from create.
     */
    @Throws(InvalidProtocolBufferException::class)
    override fun getUpdateRegionInfo(umaMapAccess: Long, productId: Int, regionId: Int): NdsUpdateRegion =
        NdsUpdateRegion.parseFrom(
            getUpdateRegionInfoNative(
                umaMapAccess = umaMapAccess,
                productId = productId,
                regionId = regionId,
            ),
        )

    /**
     * These private wrappers forward their arguments unchanged to NativeRouteProjection.
     */
    private fun createNative(umaMapAccess: Long): Long =
        NativeRouteProjection.createNative(umaMapAccess)
    private fun destroyNative(address: Long) =
        NativeRouteProjection.destroyNative(address)
    private fun projectRouteNative(
        address: Long,
        request: ByteArray,
        lastProjectedSection: ByteArray?,
    ): ByteArray =
        NativeRouteProjection.projectRouteNative(address, request, lastProjectedSection)

    private fun getUpdateRegionInfoNative(
        umaMapAccess: Long,
        productId: Int,
        regionId: Int,
    ): ByteArray =
        NativeRouteProjection.getUpdateRegionInfoNative(umaMapAccess, productId, regionId)

    companion object {
        // A companion init block runs when the class is first loaded, so the library is in place
        // before any native method here is called.
        init {
            NativeLibraryLoader.load("tomtom-navsdk")
        }
    }
}
