/*
 * Wraps a chip click as a no-argument function that reports this chip's slug to the callback.
 */
package com.dralevel.tomtommultibrand.ui.screens.settings.memberbenefits.tabs

import com.dralevel.tomtommultibrand.dto.MemberBenefitCategory

class BenefitListChipClick(
    private val chipClicked: (String) -> Unit,
    private val chip: MemberBenefitCategory,
) : () -> Unit {
    override fun invoke() {
        chipClicked(chip.slug)
    }
}
