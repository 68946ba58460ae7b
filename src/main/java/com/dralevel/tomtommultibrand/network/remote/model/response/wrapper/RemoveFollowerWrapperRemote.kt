package com.dralevel.tomtommultibrand.network.remote.model.response.wrapper

import com.dralevel.tomtommultibrand.network.remote.model.response.RemoveFollowerRemote

/**
 * The removed follower sits under the payload's removed key; void is always null.
 */
data class RemoveFollowerWrapperRemote(
    val void: Void?
) : BaseWrapper<RemoveFollowerRemote>()
