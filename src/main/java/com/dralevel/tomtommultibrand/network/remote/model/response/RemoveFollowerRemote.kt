/*
 * Response wrapper whose removed field holds the affected follower.
 */
package com.dralevel.tomtommultibrand.network.remote.model.response

import com.google.gson.annotations.SerializedName

data class RemoveFollowerRemote(
    @SerializedName("removed")
    val removed: FollowUserRemote
)
