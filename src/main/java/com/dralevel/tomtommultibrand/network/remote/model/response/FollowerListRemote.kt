/*
 * Wraps the followers array of a response; the list is null when the key is absent.
 */
package com.dralevel.tomtommultibrand.network.remote.model.response

import com.google.gson.annotations.SerializedName

data class FollowerListRemote(
    @SerializedName("followers")
    val followers: List<FollowUserRemote>?
)
