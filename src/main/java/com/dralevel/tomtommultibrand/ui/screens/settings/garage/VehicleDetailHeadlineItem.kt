/*
 * Shows the vehicle's nickname unformatted in the larger headlineMedium style. The nickname item,
 * by contrast, formats the same value into a labelled string resource.
 */
package com.dralevel.tomtommultibrand.ui.screens.settings.garage

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.dralevel.tomtommultibrand.dto.Vehicle

internal class VehicleDetailHeadlineItem(private val vehicle: Vehicle) {
            @Composable
            operator fun LazyItemScope.invoke() = Text(text = vehicle.nickname, style = MaterialTheme.typography.headlineMedium)
        }
