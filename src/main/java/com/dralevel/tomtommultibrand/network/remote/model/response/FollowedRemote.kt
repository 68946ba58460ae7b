/*
 * Wraps the single user returned under the "followed" key of a response.
 */
package com.dralevel.tomtommultibrand.network.remote.model.response

import com.google.gson.annotations.SerializedName

data class FollowedRemote(
    @SerializedName("followed")
    val followed: FollowUserRemote
)
