/*
 * Wraps the following array of a response, left null if the key is missing.
 */
package com.dralevel.tomtommultibrand.network.remote.model.response

import com.google.gson.annotations.SerializedName

data class FollowingListRemote(
    @SerializedName("following")
    val following: List<FollowUserRemote>?
)
