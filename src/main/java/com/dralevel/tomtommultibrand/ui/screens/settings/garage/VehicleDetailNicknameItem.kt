/*
 * Renders the vehicle's nickname as titleLarge text in a lazy list item. The nickname fills
 * vehicle_detail_nickname_value, so the resource supplies any surrounding label around the value.
 */
package com.dralevel.tomtommultibrand.ui.screens.settings.garage

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.dto.Vehicle

internal class VehicleDetailNicknameItem(private val vehicle: Vehicle) {
            @Composable
            operator fun LazyItemScope.invoke() = Text(
                text = stringResource(R.string.vehicle_detail_nickname_value, vehicle.nickname),
                style = MaterialTheme.typography.titleLarge
            )
        }
