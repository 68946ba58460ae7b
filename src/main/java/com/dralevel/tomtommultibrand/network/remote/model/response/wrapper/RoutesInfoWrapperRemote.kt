/*
 * Binds BaseWrapper to a List of RouteInfoRemote; the void field, being Void-typed, only ever
 * holds null.
 */
package com.dralevel.tomtommultibrand.network.remote.model.response.wrapper

import com.dralevel.tomtommultibrand.network.remote.model.response.RouteInfoRemote

data class RoutesInfoWrapperRemote(
    val void: Void?
) : BaseWrapper<List<RouteInfoRemote>>()
