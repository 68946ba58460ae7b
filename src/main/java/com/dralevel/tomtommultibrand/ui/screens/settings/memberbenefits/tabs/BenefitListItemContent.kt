/*
 * Renders one loaded benefit as a card in a paged lazy list, followed by a fixed gap. It is built
 * through a factory with the paged items and two callbacks, then invoked once per row index.
 */
package com.dralevel.tomtommultibrand.ui.screens.settings.memberbenefits.tabs

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems

import com.dralevel.tomtommultibrand.dto.MemberBenefitItem

internal fun benefitListItemContent(
    benefits: LazyPagingItems<MemberBenefitItem>,
    onViewBenefit: (String) -> Unit,
    onActivateRedeem: (benefitItem: MemberBenefitItem) -> Unit,
) = BenefitListItemContent(
    benefits = benefits, onViewBenefit = onViewBenefit, onActivateRedeem = onActivateRedeem
)

internal class BenefitListItemContent internal constructor(
    private val benefits: LazyPagingItems<MemberBenefitItem>,
    private val onViewBenefit: (String) -> Unit,
    private val onActivateRedeem: (benefitItem: MemberBenefitItem) -> Unit,
) {
    @Composable
    internal operator fun invoke(scope: LazyItemScope, index: Int) {
        // Indexing LazyPagingItems returns the item and tells paging which position is shown,
        // which can start the next page load; a null placeholder at this index throws here.
        val item = benefits[index]!!
        // The view callback is wired to the card's category selection, and the activate/redeem
        // callback to the card tap.
        BenefitListCard(
            benefit = item, onCategorySelected = onViewBenefit,
            onBenefitClick = onActivateRedeem
        )
        // Adds a 16dp gap below every card, including the last one.
        Spacer(modifier = Modifier.height(16.dp))
    }
}
