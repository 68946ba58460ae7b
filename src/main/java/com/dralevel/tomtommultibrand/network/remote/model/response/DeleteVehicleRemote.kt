/*
 * Gson model for a vehicle deletion response with one status flag.
 */
package com.dralevel.tomtommultibrand.network.remote.model.response

import com.google.gson.annotations.SerializedName

data class DeleteVehicleRemote(@SerializedName("status") val status: Boolean)
