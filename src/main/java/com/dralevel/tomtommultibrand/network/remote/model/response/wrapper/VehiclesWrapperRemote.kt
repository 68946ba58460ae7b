/*
 * Binds BaseWrapper to a List of VehicleRemote; the Void-typed void field is always null.
 */
package com.dralevel.tomtommultibrand.network.remote.model.response.wrapper

import com.dralevel.tomtommultibrand.network.remote.model.response.VehicleRemote

data class VehiclesWrapperRemote(
    val void: Void?
) : BaseWrapper<List<VehicleRemote>>()
