/*
 * Renders the vehicle's color as titleLarge text in a lazy list item. The color is passed as the
 * format argument of the vehicle_detail_vehicle_color_value string resource.
 */
package com.dralevel.tomtommultibrand.ui.screens.settings.garage

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.dto.Vehicle

/**
 * column is a ColumnScope captured from an enclosing Column. Applying weight(1f) through
 * with(column) makes the text share that Column's remaining height with the other weighted
 * children.
 */
internal class VehicleDetailColorItem(private val vehicle: Vehicle, private val column: ColumnScope) {
            @Composable
            operator fun LazyItemScope.invoke() = Text(
                text = stringResource(R.string.vehicle_detail_vehicle_color_value, vehicle.color),
                modifier = with(column) { Modifier.weight(1f) },
                style = MaterialTheme.typography.titleLarge
            )
        }
