/*
 * Tabs of the benefit detail screen, each holding a string resource id for its title.
 */
package com.dralevel.tomtommultibrand.ui.screens.settings.memberbenefits.detail

import com.dralevel.tomtommultibrand.R

enum class MemberBenefitDetailsTabsType(val title: Int) {
    Info(R.string.route_details_info_tab_title),
    Offer(R.string.member_benefits_detail_offer_tab_title)
}
