/*
 * BaseWrapper typed to DeleteVehicleRemote; the single Void? field admits only null values.
 */
package com.dralevel.tomtommultibrand.network.remote.model.response.wrapper

import com.dralevel.tomtommultibrand.network.remote.model.response.DeleteVehicleRemote

data class DeleteVehicleWrapperRemote(val void: Void?) :
    BaseWrapper<DeleteVehicleRemote>()
