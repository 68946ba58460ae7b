package com.dralevel.tomtommultibrand.network.remote.model.response.wrapper

import com.dralevel.tomtommultibrand.network.remote.model.response.MemberBenefitCategoryInfoRemote

/**
 * Binds the BaseWrapper payload type to MemberBenefitCategoryInfoRemote; void is always null.
 */
data class MemberBenefitCategoryWrapperRemote(
    val void: Void?
) : BaseWrapper<MemberBenefitCategoryInfoRemote>()
