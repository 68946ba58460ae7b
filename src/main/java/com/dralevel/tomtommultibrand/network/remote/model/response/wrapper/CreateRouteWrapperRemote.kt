/*
 * Response wrapper typed to RouteDetailRemote; its Void? property can only be null.
 */
package com.dralevel.tomtommultibrand.network.remote.model.response.wrapper

import com.dralevel.tomtommultibrand.network.remote.model.response.RouteDetailRemote

data class CreateRouteWrapperRemote(val void: Void?) : BaseWrapper<RouteDetailRemote>()
