/*
 * Connects the route projection interface to a native library. It creates and destroys native
 * instances identified by a Long address, and exchanges projection data as serialized protobuf
 * bytes. A caller creates an instance from a factory handle, passes the returned address to
 * projectRoute for each request, and finally passes that address to destroy.
 */
package com.obsatro.sdk.navigation.routeprojection.unified.binding

import com.obsatro.sdk.common.nativelibraryloader.NativeLibraryLoader
import com.obsatro.sdk.navigation.routeprojection.protos.Routeprojection.ProjectedRoute
import com.obsatro.sdk.navigation.routeprojection.protos.Routeprojection.ProjectedRouteSection
import com.obsatro.sdk.navigation.routeprojection.protos.Routeprojection.RouteProjectionRequest
import com.obsatro.sdk.navigation.routeprojection.unified.internal.UnifiedRouteProjection

internal class DefaultUnifiedNativeRouteProjectionBinder : UnifiedRouteProjection {
    override fun create(factoryHandleId: Long): Long = createNative(factoryHandleId)
    override fun destroy(address: Long) =
        destroyNative(address)

    /**
     * Serializes the request and the optional previous section to bytes and hands them to the
     * native call, passing null when there is no section. It then parses the returned bytes into a
     * ProjectedRoute.
     */
    override fun projectRoute(
        address: Long,
        request: RouteProjectionRequest,
        section: ProjectedRouteSection?,
    ): ProjectedRoute =
        ProjectedRoute.parseFrom(
            projectRouteNative(
                address,
                request.toByteArray(),
                section?.toByteArray(),
            ),
        )

    private external fun createNative(factoryHandleId: Long): Long

    private external fun destroyNative(address: Long)

    private external fun projectRouteNative(
        address: Long,
        request: ByteArray,
        lastProjectedSection: ByteArray?,
    ): ByteArray

    internal companion object {
        init {
            // Runs during class initialization, so the library is loaded before any external
            // function of this class is called.
            NativeLibraryLoader.load("tomtom-navsdk")
        }
    }
}
