package com.dralevel.tomtommultibrand.network.remote.model.response.wrapper

import com.dralevel.tomtommultibrand.network.remote.model.response.VehicleRemote

/**
 * A single vehicle as payload, like VehicleWrapperRemote; void is always null.
 */
data class GetVehicleDetailWrapperRemote(
    val void: Void?
) : BaseWrapper<VehicleRemote>()
