/*
 * Binds BaseWrapper to RouteReviewItemInfoRemote; the void field always holds null, because Java's
 * Void has no instances.
 */
package com.dralevel.tomtommultibrand.network.remote.model.response.wrapper

import com.dralevel.tomtommultibrand.network.remote.model.response.RouteReviewItemInfoRemote

data class RouteReviewWrapperRemote(
    val void: Void?
) : BaseWrapper<RouteReviewItemInfoRemote>()
