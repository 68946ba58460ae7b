/*
 * Renders the vehicle's trim as titleLarge text inside a lazy list item. The trim value is the
 * format argument of the vehicle_detail_vehicle_trim_value string resource.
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
 * The ColumnScope is held so weight(1f) can be built from it even though invoke's receiver is a
 * LazyItemScope. The text then takes a weighted share of the enclosing Column's free height.
 */
internal class VehicleDetailTrimItem(private val vehicle: Vehicle, private val column: ColumnScope) {
            @Composable
            operator fun LazyItemScope.invoke() = Text(
                text = stringResource(R.string.vehicle_detail_vehicle_trim_value, vehicle.trim),
                modifier = with(column) { Modifier.weight(1f) },
                style = MaterialTheme.typography.titleLarge
            )
        }
