/*
 * Binds BaseWrapper to String; its Void-typed field can only ever hold null.
 */
package com.dralevel.tomtommultibrand.network.remote.model.response.wrapper

data class ResetPasswordWrapperRemote(
    val void: Void?
) : BaseWrapper<String>()
