/*
 * Binds BaseWrapper to a single VehicleRemote; the Void-typed void field is always null.
 */
package com.dralevel.tomtommultibrand.network.remote.model.response.wrapper

import com.dralevel.tomtommultibrand.network.remote.model.response.VehicleRemote

data class VehicleWrapperRemote(
    val void: Void?
) : BaseWrapper<VehicleRemote>()
