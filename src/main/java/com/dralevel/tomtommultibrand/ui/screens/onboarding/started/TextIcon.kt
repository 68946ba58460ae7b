package com.dralevel.tomtommultibrand.ui.screens.onboarding.started

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * A short text, such as "+", shown in a field's icon slot.
 */
@Composable
fun TextIcon(text: String) {
    Text(
        text = text,
        color = MaterialTheme.colorScheme.secondary,
        style = MaterialTheme.typography.headlineMedium
    )
}
