// Stand-in for a missing part of the SDK: the factory of the route projector on navigation tiles.
package com.obsatro.sdk.navigation.routeprojection.common

import com.obsatro.sdk.navigation.routeprojection.common.domain.RouteProjector
import com.obsatro.sdk.navigation.routeprojection.common.infrastructure.NativeRouteProjector

/**
 * Creates the [RouteProjector] used with a navigation tile store.
 */
internal object RouteProjectorFactory {
    fun create(): RouteProjector = NativeRouteProjector()
}
