/*
 * Shows a vehicle type name as titleLarge text in a lazy list item. The name is looked up in a
 * key-to-label map and formatted into vehicle_detail_vehicle_type_value.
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

internal class VehicleDetailTypeItem(private val vehicleTypeList: Map<String, String>, private val vehicle: Vehicle, private val column: ColumnScope) {
            @Composable
            operator fun LazyItemScope.invoke() = Text(
                text = stringResource(R.string.vehicle_detail_vehicle_type_value, vehicleTypeList[vehicle.typeKey] ?: "-"),
                modifier = with(column) { Modifier.weight(1f) },
                style = MaterialTheme.typography.titleLarge
            )
        }
