package com.dralevel.tomtommultibrand.network.remote.model.response.wrapper

import com.dralevel.tomtommultibrand.network.remote.model.response.MemberBenefitDetailInfoRemote

/**
 * One benefit in full as payload; void is always null.
 */
data class MemberBenefitDetailWrapperRemote(
    val void: Void?
) : BaseWrapper<MemberBenefitDetailInfoRemote>()
