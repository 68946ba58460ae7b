package com.dralevel.tomtommultibrand.network.remote.model.response.wrapper

import com.dralevel.tomtommultibrand.network.remote.model.response.FollowingListRemote

/**
 * One page of followed users as payload; void is always null.
 */
data class FollowingListWrapperRemote(
    val void: Void?
) : BaseWrapper<FollowingListRemote>()
