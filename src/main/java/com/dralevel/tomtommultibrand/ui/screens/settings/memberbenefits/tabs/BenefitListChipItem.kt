/*
 * Renders one category filter chip inside a lazy row, chosen by index from items. A chip shows as
 * selected when its slug equals chipSelected, and tapping it hands that slug back through
 * chipClicked. It draws the label and leading icon with BenefitListChipLabel and
 * BenefitListChipIcon and applies theme colours for both states.
 */
package com.dralevel.tomtommultibrand.ui.screens.settings.memberbenefits.tabs

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp

import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.dto.MemberBenefitCategory

/**
 * Captures everything the chip needs, so one instance can be called once per row index through
 * invoke.
 */
internal class BenefitListChipItem(
    private val items: List<MemberBenefitCategory>,
    private val chipSelected: String,
    private val categories: List<MemberBenefitCategory>,
    private val chipClicked: (String) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // Selection is a plain string match against the slug, and the same chipSelected value is
        // passed to the icon so it can change with the selection.
        val isSelected = chipSelected == item.slug
        // The last-chip check counts categories rather than items, so with 4 categories index 3
        // gets 0.dp while indexes 0 to 2 get padding_medium.
        FilterChip(
            selected = isSelected,
            onClick = { chipClicked.invoke(item.slug) },
            label = { BenefitListChipLabel(chip = item)() },
            // No end padding after the last chip
            modifier = Modifier.padding(end = if (index != categories.size - 1) dimensionResource(R.dimen.padding_medium) else 0.dp),
            leadingIcon = { BenefitListChipIcon(chipSelected = chipSelected, chip = item)() },
            colors = FilterChipDefaults.filterChipColors().copy(
                containerColor = MaterialTheme.colorScheme.background,
                labelColor = MaterialTheme.colorScheme.onSurfaceVariant,
                leadingIconColor = MaterialTheme.colorScheme.primary,
                selectedContainerColor = MaterialTheme.colorScheme.secondary,
                selectedLabelColor = MaterialTheme.colorScheme.onSecondary,
                selectedLeadingIconColor = MaterialTheme.colorScheme.onSecondary
            ),
            border = FilterChipDefaults.filterChipBorder(
                enabled = true,
                borderWidth = 1.dp,
                selected = isSelected,
                borderColor = MaterialTheme.colorScheme.outline
            )
        )
    }
}
