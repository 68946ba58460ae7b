/*
 * Wraps the user returned under the unfollowed key.
 */
package com.dralevel.tomtommultibrand.network.remote.model.response

import com.google.gson.annotations.SerializedName

data class UnFollowedRemote(
    @SerializedName("unfollowed")
    val unfollowed: FollowUserRemote,
)
