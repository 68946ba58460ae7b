/*
 * Shows a form where the user picks a route pace, a minimum distance band and a minimum duration
 * band, starting from the current filter state. Each choice lives in remembered local state, so
 * edits stay in the form until Save passes all three selections to onSave. The first button clears
 * when a filter is active and cancels otherwise. Two previews render the form with an empty filter
 * state and with a filled one.
 */
package com.dralevel.tomtommultibrand.ui.components.bottomsheet.routefilter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.dto.Enums
import com.dralevel.tomtommultibrand.extensions.addEmptyElement
import com.dralevel.tomtommultibrand.ui.components.DropDownSelector
import com.dralevel.tomtommultibrand.ui.components.buttons.ParallelButtons
import com.dralevel.tomtommultibrand.ui.screens.routes.list.RoutesViewModel
import com.dralevel.tomtommultibrand.ui.theme.TomTomMultiBrandTheme

/**
 * The dropdowns deal only in display strings, so each pick is turned back into its object by
 * matching that string. The remembered selections are keyless, so a later change to filterState
 * while this stays composed does not reseed them.
 */
@Composable
fun FilterRouteContent(
    filterState: RoutesViewModel.FilterState,
    enums: Enums,
    modifier: Modifier = Modifier,
    onCancel: () -> Unit,
    onClear: () -> Unit = {},
    onSave: (paces: Map.Entry<String, String>, distanceTime: DistanceType, duration: DurationType) -> Unit,
) {
    // Adds an entry labeled with the "empty filter" string so the user can choose no pace. The saved
    // pace is its entry's key; the dropdown's choice is looked up by its display value.
    val paces = enums.routePace.addEmptyElement(stringResource(R.string.filter_route_empty_filter))
    val distanceTimes = DistanceType.distanceTypes
    val durations = DurationType.durationTypes

    // Seeds the pace by matching entry keys against filterState.pace and falls back to the first
    // entry when nothing matches. In the filled preview, "Intermediate" matches the key
    // "Intermediate".
    var route by remember {
        mutableStateOf(
            value = paces.entries.firstOrNull { it.key == filterState.pace } ?: paces.entries.first(),
        )
    }

    // Matches a band by the start of its range against minDistance. If minDistance is null, a band
    // with a null range also matches, since null == null. The preview's 3000.0 picks the first
    // band whose range starts at 3000.0, or else the first band.
    var distance by remember {
        mutableStateOf(
            value = distanceTimes.firstOrNull { it.range?.from == filterState.minDistance } ?: distanceTimes.first(),
        )
    }

    // Same rule as distance, but compares range.first with minDuration. The preview's 1800 selects
    // the band whose range starts at 1800, if one exists.
    var duration by remember {
        mutableStateOf(
            value = durations.firstOrNull { it.range?.first == filterState.minDuration } ?: durations.first(),
        )
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                horizontal = 18.dp,
                vertical = 8.dp,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.filter_route_screen_title),
            style = MaterialTheme.typography.displayMedium,
        )

        // Lookup goes by display value, so if two paces share a label, the first matching entry
        // wins.
        DropDownSelector(
            label = stringResource(R.string.filter_route_route_type_label),
            selected = route.value,
            items = paces.entries.map { it.value },
            onSelected = { selectedRoute ->
                route = paces.entries.firstOrNull { it.value == selectedRoute } ?: enums.routePace.entries.first()
            },
        )

        // Bands are told apart only by resourceString, so a label shared by two bands always
        // resolves to the first of them.
        DropDownSelector(
            label = stringResource(R.string.filter_route_route_distance_label),
            selected = distance.resourceString,
            items = distanceTimes.map { it.resourceString },
            onSelected = { selectedDistanceTime ->
                distance = distanceTimes.firstOrNull { it.resourceString == selectedDistanceTime } ?: distanceTimes.first()
            },
        )

        DropDownSelector(
            label = stringResource(R.string.filter_route_route_duration_label),
            selected = duration.resourceString,
            items = durations.map { it.resourceString },
            onSelected = { selectedDuration ->
                duration = durations.firstOrNull { it.resourceString == selectedDuration } ?: durations.first()
            },
        )

        // hasFilter() is checked once when choosing the label and again on click. While
        // filterState stays the same, the shown label and the action taken agree. Save passes the
        // whole pace entry, not only its key.
        ParallelButtons(
            modifier = Modifier.padding(top = dimensionResource(R.dimen.padding_extra_large)),
            firstButtonText = if (filterState.hasFilter()) stringResource(R.string.button_clear) else stringResource(R.string.button_cancel),
            secondButtonText = stringResource(R.string.button_save),
            onFirstClicked = { if (filterState.hasFilter()) onClear() else onCancel() },
            onSecondClicked = { onSave(route, distance, duration) },
        )
    }
}

/**
 * Uses default FilterState and Enums, so which first-button label shows depends on what
 * hasFilter() returns for the defaults.
 */
@Preview
@Composable
private fun FilterRouteContentWithoutFiltersPreview() {
    TomTomMultiBrandTheme {
        FilterRouteContent(
            filterState = RoutesViewModel.FilterState(),
            enums = Enums(),
            onSave = { _, _, _ -> },
            onCancel = { },
        )
    }
}

/**
 * Gives pace, distance and duration values for the seeding lookups to match, plus a three-entry
 * pace map whose keys equal their labels.
 */
@Preview
@Composable
private fun FilterRouteContentWithFiltersPreview() {
    TomTomMultiBrandTheme {
        FilterRouteContent(
            filterState = RoutesViewModel.FilterState(
                pace = "Intermediate",
                minDistance = 3000.0,
                minDuration = 1800,
            ),
            enums = Enums().copy(
                routePace = mapOf(
                    "Beginner" to "Beginner",
                    "Intermediate" to "Intermediate",
                    "Advanced" to "Advanced",
                ),
            ),
            onSave = { _, _, _ -> },
            onCancel = { },
        )
    }
}
