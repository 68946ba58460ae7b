/*
 * Supplies the trailing top-bar action for a vehicle detail screen: when isCurrentUser is true it
 * draws a round, clickable edit icon, and otherwise it draws nothing. The click opens the
 * EditVehicle destination through the typed navigate helper, passing the vehicle detail held in
 * backendState.
 */
package com.dralevel.tomtommultibrand.ui.screens.settings.garage

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.ui.navigation.Destinations
import com.kiwi.navigationcompose.typed.navigate

internal class VehicleDetailActions(private val isCurrentUser: Boolean, private val navController: NavController, private val backendState: State<VehicleDetailViewModel.BackendState>) {
            @Composable
            operator fun RowScope.invoke() = if (isCurrentUser)
                Icon(
                    painter = painterResource(R.drawable.ic_mivia_edit),
                    contentDescription = null,
                    modifier = Modifier
                        .size(50.dp)
                        .padding(dimensionResource(R.dimen.padding_medium))
                        .clip(RoundedCornerShape(100f))
                        .clickable {
                            // backendState.value is read inside the click lambda, so EditVehicle
                            // gets the vehicleDetail that is current at the tap, not the one
                            // present at composition.
                            navController.navigate(Destinations.EditVehicle(backendState.value.vehicleDetail))
                        }
                )
            else Unit
        }
