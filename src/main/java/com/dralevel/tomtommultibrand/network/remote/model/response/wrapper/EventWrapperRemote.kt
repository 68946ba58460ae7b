package com.dralevel.tomtommultibrand.network.remote.model.response.wrapper

import com.dralevel.tomtommultibrand.network.remote.model.response.EventRemote

/**
 * Binds the BaseWrapper payload type to EventRemote; void is always null.
 */
data class EventWrapperRemote(
    val void: Void?
) : BaseWrapper<EventRemote>()
