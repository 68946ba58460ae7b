/*
 * Draws a category chip's SVG icon. The tint is the surface colour only when the selected slug
 * equals this chip's slug; in every other case, including a null selection, it is the primary
 * colour.
 */
package com.dralevel.tomtommultibrand.ui.screens.settings.memberbenefits.tabs

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

import com.dralevel.tomtommultibrand.dto.MemberBenefitCategory

class BenefitListChipIcon(
    private val chipSelected: String?,
    private val chip: MemberBenefitCategory,
) : @Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        SvgImageView(
            tint = chipSelected?.takeIf { it == chip.slug }?.let {
                MaterialTheme.colorScheme.surface
            } ?: MaterialTheme.colorScheme.primary,
            svgData = chip.iconSvg,
        )
    }
}
