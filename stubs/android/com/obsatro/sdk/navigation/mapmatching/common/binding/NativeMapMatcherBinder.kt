// Stand-in for a missing part of the SDK: the binding of the native map matcher.
package com.obsatro.sdk.navigation.mapmatching.common.binding

import com.obsatro.sdk.navigation.mapmatching.protos.Mapmatching

/**
 * Creates native map matchers and passes requests to them.
 */
public interface NativeMapMatcherBinder {
    public fun createUniformDataAccessBasedWithConfig(factoryHandleId: Long, config: Mapmatching.Configuration): Long

    public fun createWithConfig(umaMapAccess: Long, config: Mapmatching.Configuration): Long

    public fun destroy(address: Long)

    public fun matchLocation(address: Long, request: Mapmatching.MatchLocationRequest): Mapmatching.MapMatcherResponse

    public fun extrapolateLocation(
        address: Long,
        request: Mapmatching.ExtrapolateLocationRequest,
    ): Mapmatching.MapMatcherResponse
}
