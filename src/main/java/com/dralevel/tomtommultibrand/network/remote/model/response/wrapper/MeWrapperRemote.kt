package com.dralevel.tomtommultibrand.network.remote.model.response.wrapper

import com.dralevel.tomtommultibrand.network.remote.model.response.MeRemote

/**
 * The signed-in user with onboarding state as payload; void is always null.
 */
data class MeWrapperRemote(
    val void: Void?
) : BaseWrapper<MeRemote>()
