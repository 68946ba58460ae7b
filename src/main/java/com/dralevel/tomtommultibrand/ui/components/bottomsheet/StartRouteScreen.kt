/*
 * Renders a bottom-sheet form that collects a route name, a vehicle and a visibility choice, then
 * hands them to the caller. The three values live as local Compose state: each input component
 * receives the current value and writes changes back through its callback, which triggers
 * recomposition. Nothing is submitted while editing; only the start button reads the state and
 * passes it to onStartRoute, while cancel and invite forward straight to the caller's lambdas. The
 * option lists are file-private constants, and a preview renders the form with no-op callbacks.
 */
package com.dralevel.tomtommultibrand.ui.components.bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.ui.components.CustomEditText
import com.dralevel.tomtommultibrand.ui.components.DropDownSelector
import com.dralevel.tomtommultibrand.ui.components.HorizontalRadioGroup
import com.dralevel.tomtommultibrand.ui.components.buttons.CustomFilledButton
import com.dralevel.tomtommultibrand.ui.components.buttons.ParallelButtons
import com.dralevel.tomtommultibrand.ui.theme.TomTomMultiBrandTheme

@Composable
fun StartRouteContent(
    modifier: Modifier = Modifier,
    inviteFriends: () -> Unit,
    onCancel: () -> Unit,
    onStartRoute: (String, String, String) -> Unit
) {

    // rememberSaveable keeps the typed name across configuration changes such as rotation; it
    // starts empty, and an empty name is passed through unchanged on start.
    var name by rememberSaveable{ mutableStateOf("") }
    // Plain remember, unlike the name, so after an activity recreation the vehicle and visibility
    // fall back to the first list entries. Indexing [0] requires both lists to be non-empty.
    var vehicle by remember{ mutableStateOf(VEHICLE_TYPE[0]) }
    var visibility by remember{ mutableStateOf(VISIBILITY_OPTIONS[0]) }

    Column(
        modifier = modifier.wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally) {

        CustomEditText(
            hint = stringResource(R.string.start_route_name_hint),
            title = stringResource(R.string.start_route_name_label),
            value = name,
            onValueChange = {name = it},
            modifier = Modifier
                .padding(horizontal = 18.dp, vertical = 8.dp)
                .imePadding()
        )

        DropDownSelector(
            label = stringResource(R.string.start_route_select_vehicle_label),
            selected = vehicle,
            items = VEHICLE_TYPE,
            modifier = Modifier
                .padding(horizontal = 18.dp, vertical = 8.dp)
                .imePadding(),
            onSelected = {vehicle = it})

        HorizontalRadioGroup(
            title = stringResource(R.string.start_route_visibility_label),
            itemSelected = visibility,
            items = VISIBILITY_OPTIONS,
            modifier = Modifier
                .padding(horizontal = 18.dp, vertical = 8.dp),
            onItemSelected = {visibility = it},
        )

        CustomFilledButton(
            text = stringResource(R.string.button_invite_friends),
            onClick = inviteFriends,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 18.dp, vertical = 8.dp)
        )

        // Pushes the action buttons to the bottom of the sheet
        Spacer(Modifier.weight(1f))

        // Cancel maps to the first button and start to the second. The start lambda reads state at
        // click time, so onStartRoute gets the latest values in the order name, vehicle,
        // visibility, e.g. ("", "Vehicle 1", "Public") if nothing was touched.
        ParallelButtons(
            modifier = Modifier
                .padding(
                    horizontal = dimensionResource(R.dimen.padding_large),
                    vertical = dimensionResource(R.dimen.padding_small)
                ),
            firstButtonText = stringResource(R.string.button_cancel),
            secondButtonText = stringResource(R.string.button_start_route),
            onFirstClicked = onCancel,
            onSecondClicked = { onStartRoute(name, vehicle, visibility) }
        )

    }
}

@Preview
@Composable
private fun StartRouteContentPreview() {
    TomTomMultiBrandTheme {
        StartRouteContent(
            inviteFriends = {},
            onCancel = {},
            onStartRoute = { _, _, _ -> }
        )
    }
}

/**
 * The selected display string itself is what onStartRoute receives as the vehicle.
 */
private val VEHICLE_TYPE = listOf("Vehicle 1", "Vehicle 2", "Vehicle 3", "Vehicle 4", "Vehicle 5")
private val VISIBILITY_OPTIONS = listOf("Public", "Friends", "Private")
