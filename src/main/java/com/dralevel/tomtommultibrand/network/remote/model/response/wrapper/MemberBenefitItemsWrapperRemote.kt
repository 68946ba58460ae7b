package com.dralevel.tomtommultibrand.network.remote.model.response.wrapper

import com.dralevel.tomtommultibrand.network.remote.model.response.MemberBenefitItemsInfoRemote

/**
 * One page of benefits as payload; void is always null.
 */
data class MemberBenefitItemsWrapperRemote(
    val void: Void?
) : BaseWrapper<MemberBenefitItemsInfoRemote>()
