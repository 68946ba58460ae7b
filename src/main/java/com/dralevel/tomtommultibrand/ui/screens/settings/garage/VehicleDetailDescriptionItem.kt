/*
 * Shows the vehicle's description as raw titleLarge text in a lazy list item, with no string
 * resource formatting and no fallback text.
 */
package com.dralevel.tomtommultibrand.ui.screens.settings.garage

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.dralevel.tomtommultibrand.dto.Vehicle

internal class VehicleDetailDescriptionItem(private val vehicle: Vehicle) {
            @Composable
            operator fun LazyItemScope.invoke() = Text(text = vehicle.description, style = MaterialTheme.typography.titleLarge)
        }
