/*
 * Binds BaseWrapper to UnFollowedRemote; the void field always holds null, because Java's Void has
 * no instances.
 */
package com.dralevel.tomtommultibrand.network.remote.model.response.wrapper

import com.dralevel.tomtommultibrand.network.remote.model.response.UnFollowedRemote

data class UnFollowUserWrapperRemote(
    val void: Void?
) : BaseWrapper<UnFollowedRemote>()
