package com.dralevel.tomtommultibrand.network.remote.model.response.wrapper

import com.dralevel.tomtommultibrand.network.remote.model.response.FollowedRemote

/**
 * The followed user sits under the payload's followed key; void is always null.
 */
data class FollowUserWrapperRemote(
    val void: Void?
) : BaseWrapper<FollowedRemote>()
