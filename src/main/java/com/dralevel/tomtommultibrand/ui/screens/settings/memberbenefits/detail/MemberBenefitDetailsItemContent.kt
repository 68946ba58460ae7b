/*
 * Chooses which benefit tab composable to draw inside a lazy list row, filling it from an optional
 * benefit detail and passing the offer click callback through.
 */
package com.dralevel.tomtommultibrand.ui.screens.settings.memberbenefits.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.dralevel.tomtommultibrand.dto.MemberBenefitDetailInfo
import com.dralevel.tomtommultibrand.ui.screens.settings.memberbenefits.tabs.MemberBenefitInfoTab
import com.dralevel.tomtommultibrand.ui.screens.settings.memberbenefits.tabs.MemberBenefitOfferTab

// Lazy list item that shows the content of the selected benefit detail tab.
internal class MemberBenefitDetailsItemContent(
    private val tabSelected: MemberBenefitDetailsTabsType,
    private val benefitDetail: MemberBenefitDetailInfo?,
    private val onOfferClick: () -> Unit
) {
    /**
     * As an operator extension on LazyItemScope, an instance can be called like a function from
     * inside a lazy item block.
     */
    @Composable
    operator fun LazyItemScope.invoke() {
        when (tabSelected) {
            // A null detail or description still shows the info tab, with an empty string.
            MemberBenefitDetailsTabsType.Info -> MemberBenefitInfoTab(benefitDetail?.description ?: "")
            // A null detail or offers list still shows the offer tab, with an empty list.
            MemberBenefitDetailsTabsType.Offer -> MemberBenefitOfferTab(
                benefitDetail?.offers ?: emptyList(),
                onClick = onOfferClick
            )
        }
    }
}
