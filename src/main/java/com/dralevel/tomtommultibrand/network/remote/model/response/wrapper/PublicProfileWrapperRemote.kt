package com.dralevel.tomtommultibrand.network.remote.model.response.wrapper

import com.dralevel.tomtommultibrand.network.remote.model.response.PublicProfileRemote

/**
 * Binds the BaseWrapper payload type to PublicProfileRemote; void is always null.
 */
data class PublicProfileWrapperRemote(
    val void: Void?
) : BaseWrapper<PublicProfileRemote>()
