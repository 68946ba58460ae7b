package com.dralevel.tomtommultibrand.network.remote.model.response.wrapper

import com.dralevel.tomtommultibrand.network.remote.model.response.FollowerListRemote

/**
 * One page of followers as payload; void is always null.
 */
data class FollowersListWrapperRemote(
    val void: Void?
) : BaseWrapper<FollowerListRemote>()
