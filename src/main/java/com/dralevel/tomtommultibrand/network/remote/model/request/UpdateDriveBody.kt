/*
 * Wraps an action string together with a DriveParametersBody, and Gson nests the parameters as an
 * object under the key parameters.
 */
package com.dralevel.tomtommultibrand.network.remote.model.request

import com.google.gson.annotations.SerializedName

data class UpdateDriveBody(
    @SerializedName("action")
    val action: String,
    @SerializedName("parameters")
    val parameters: DriveParametersBody
)
