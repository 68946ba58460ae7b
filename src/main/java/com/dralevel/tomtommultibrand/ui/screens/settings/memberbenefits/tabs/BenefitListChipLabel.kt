/*
 * Shows a category chip's label text as a composable function object. The medium padding dimension
 * is applied to the top, end and bottom edges only, so this label adds no padding at the start
 * edge. It reads nothing but the chip.
 */
package com.dralevel.tomtommultibrand.ui.screens.settings.memberbenefits.tabs

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource

import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.dto.MemberBenefitCategory

class BenefitListChipLabel(
    private val chip: MemberBenefitCategory,
) : @Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        Text(
            text = chip.label,
            modifier = Modifier.padding(
                top = dimensionResource(id = R.dimen.padding_medium),
                end = dimensionResource(id = R.dimen.padding_medium),
                bottom = dimensionResource(id = R.dimen.padding_medium),
            ),
        )
    }
}
