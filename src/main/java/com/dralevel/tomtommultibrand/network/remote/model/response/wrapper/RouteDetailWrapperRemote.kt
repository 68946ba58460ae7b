/*
 * Binds BaseWrapper to RouteDetailRemote; the void field always holds null, because Java's Void
 * has no instances.
 */
package com.dralevel.tomtommultibrand.network.remote.model.response.wrapper

import com.dralevel.tomtommultibrand.network.remote.model.response.RouteDetailRemote

data class RouteDetailWrapperRemote(
    val void: Void?
) : BaseWrapper<RouteDetailRemote>()
