/*
 * Binds BaseWrapper to UserInfoRemote; the Void-typed void field can only hold null.
 */
package com.dralevel.tomtommultibrand.network.remote.model.response.wrapper

import com.dralevel.tomtommultibrand.network.remote.model.response.UserInfoRemote

data class UserInfoWrapperRemote(
    val void: Void?
) : BaseWrapper<UserInfoRemote>()
