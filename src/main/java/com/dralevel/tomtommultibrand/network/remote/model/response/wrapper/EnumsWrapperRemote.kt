/*
 * BaseWrapper typed to EnumsRemote; the Void? parameter can take only null.
 */
package com.dralevel.tomtommultibrand.network.remote.model.response.wrapper

import com.dralevel.tomtommultibrand.network.remote.model.response.EnumsRemote

data class EnumsWrapperRemote(val void: Void?) : BaseWrapper<EnumsRemote>()
