/*
 * BaseWrapper typed to ClubRemote; the Void? parameter only ever holds null.
 */
package com.dralevel.tomtommultibrand.network.remote.model.response.wrapper

import com.dralevel.tomtommultibrand.network.remote.model.response.ClubRemote

data class ClubWrapperRemote(val void: Void?) : BaseWrapper<ClubRemote>()
