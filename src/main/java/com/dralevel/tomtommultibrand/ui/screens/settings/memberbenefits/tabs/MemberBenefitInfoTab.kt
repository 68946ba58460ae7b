/*
 * Renders a description as a single Text with vertical padding, in the onSurfaceVariant colour and
 * the titleLarge style; it takes a plain string and holds no state.
 */
package com.dralevel.tomtommultibrand.ui.screens.settings.memberbenefits.tabs

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.dralevel.tomtommultibrand.R

/**
 * The Info tab: the benefit's description.
 */
@Composable
fun MemberBenefitInfoTab(description: String) {
    // Only vertical padding is set here; horizontal spacing is left to the container.
    Text(
        text = description,
        modifier = Modifier.padding(vertical = dimensionResource(R.dimen.padding_large)),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.titleLarge
    )
}
