package com.dralevel.tomtommultibrand.network.remote.model.response.wrapper

import com.dralevel.tomtommultibrand.network.remote.model.response.HomeInfoRemote

/**
 * Binds the BaseWrapper payload type to HomeInfoRemote; void is always null.
 */
data class HomeInfoWrapperRemote(
    val void: Void?
) : BaseWrapper<HomeInfoRemote>()
