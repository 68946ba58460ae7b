package com.dralevel.tomtommultibrand.network.remote.model.response.wrapper

import com.dralevel.tomtommultibrand.network.remote.model.response.GettingStartedInfoRemote

/**
 * Binds the BaseWrapper payload type to GettingStartedInfoRemote; void is always null.
 */
data class GettingStartedInfoWrapperRemote(
    val void: Void?
) : BaseWrapper<GettingStartedInfoRemote>()
