/*
 * Renders the vehicle edit form as a lazy list and writes each edit straight into the shared
 * updateVehicle state by copying the Vehicle with one field changed. The make and type dropdowns
 * show display values from maps keyed by the stored keys, and turn the chosen value back into its
 * key. Remembered focus requesters chain the text fields so the keyboard's Next action walks
 * model, year, color, trim, nickname and then description. Done on the description passes the
 * current vehicle to save. While the description is edited, a coroutine scrolls the list so the
 * bottom of the form stays on screen.
 */
package com.dralevel.tomtommultibrand.ui.screens.settings.garage

import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.dto.Vehicle
import com.dralevel.tomtommultibrand.ui.components.CustomEditText
import com.dralevel.tomtommultibrand.ui.components.DropDownSelector
import kotlinx.coroutines.launch

/**
 * Scrollable body of the Edit Vehicle form.
 */
@Composable
internal fun EditVehicleContent(
    updateVehicle: MutableState<Vehicle>,
    save: (Vehicle) -> Unit,
    makeList: Map<String, String>,
    vehicleTypeList: Map<String, String>
) {
    // Only the description field's onValueChange uses this scope, to run the scroll animation.
    // Because it is tied to the composition, a pending scroll is cancelled when this content
    // leaves the screen.
    val scope = rememberCoroutineScope()
    // The description field reads layoutInfo from this state and scrolls it, so it must be the
    // same state that is passed to the LazyColumn below.
    val lazyState = rememberLazyListState()

    // Each requester is remembered so the same instance survives recomposition. Each one goes to
    // exactly one CustomEditText, and the previous field's onNext requests it. Neither dropdown is
    // in this chain, so Next from the year field goes straight to color and skips the type
    // selector.
    val modelFocusRequester = remember { FocusRequester() }
    val modelYearFocusRequester = remember { FocusRequester() }
    val vehicleColorFocusRequester = remember { FocusRequester() }
    val vehicleTrimFocusRequester = remember { FocusRequester() }
    val nicknameFocusRequester = remember { FocusRequester() }
    val descriptionFocusRequester = remember { FocusRequester() }

    // There are two items: the top spacer and the form column, whose end holds the description
    // field.
    LazyColumn(
        state = lazyState,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(R.dimen.padding_standard)),
        content = {
            item {
                // A spacer placed as a list item scrolls away with the content, unlike padding on
                // the LazyColumn itself.
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.padding_medium)))
            }


            item {
                // The whole form is a single lazy item. The scroll logic at the end therefore
                // measures this column as the last visible item, and its bottom edge is the bottom
                // of the form.
                Column {

                    // Main Section
                    Text(
                        text = stringResource(R.string.edit_vehicle_require_info_label),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                horizontal = 0.dp,
                                vertical = dimensionResource(R.dimen.padding_medium)
                            ),
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.headlineMedium
                    )

                    // If makeKey is not found in makeList, the selector shows the first display
                    // value, or an empty string when the map is empty. The stored makeKey does not
                    // change until the user picks an entry. On selection, the display value is
                    // matched back to its key, and the first match in map order wins. For example,
                    // with "bmw" mapped to "BMW", picking "BMW" sets makeKey to "bmw".
                    DropDownSelector(
                        label = stringResource(R.string.edit_vehicle_make_label),
                        selected = makeList[updateVehicle.value.makeKey] ?: makeList.values.firstOrNull() ?: "",
                        items = makeList.values.toList(),
                        onSelected = { selected ->
                            updateVehicle.value =
                                updateVehicle.value.copy(makeKey = makeList.filter { it.value == selected }.entries.first().key)
                        }
                    )

                    // Model is the first field in the focus chain. Pressing Next here moves focus
                    // to the model year field.
                    CustomEditText(
                        value = updateVehicle.value.model,
                        focusRequester = modelFocusRequester,
                        title = stringResource(R.string.edit_vehicle_model_label),
                        hint = stringResource(R.string.edit_vehicle_model_hint),
                        keyboardOptions = KeyboardOptions.Default.copy(
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Next
                        ),
                        keyboardActions = KeyboardActions(
                            onNext = { modelYearFocusRequester.requestFocus() }
                        ),
                        onValueChange = {
                            updateVehicle.value = updateVehicle.value.copy(model = it)
                        }
                    )

                    // KeyboardType.Number is only a hint to the keyboard. take(4) limits length
                    // but not which characters are allowed, so pasting "20245" stores "2024" and
                    // pasting "ab12" stores "ab12".
                    CustomEditText(
                        value = updateVehicle.value.modelYear,
                        focusRequester = modelYearFocusRequester,
                        title = stringResource(R.string.edit_vehicle_model_year_label),
                        hint = stringResource(R.string.edit_vehicle_model_year_hint),
                        keyboardOptions = KeyboardOptions.Default.copy(
                            keyboardType = KeyboardType.Number,
                            imeAction = ImeAction.Next,
                        ),
                        keyboardActions = KeyboardActions(
                            onNext = { vehicleColorFocusRequester.requestFocus() }
                        ),
                        onValueChange = {
                            // A year has at most 4 characters
                            updateVehicle.value = updateVehicle.value.copy(modelYear = it.take(4))
                        }
                    )

                    // Additional Section
                    Text(
                        text = stringResource(R.string.edit_vehicle_additional_info_label),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                horizontal = 0.dp,
                                vertical = dimensionResource(R.dimen.padding_medium)
                            ),
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.headlineMedium
                    )

                    // This uses the same lookup as the make selector, applied to typeKey and
                    // vehicleTypeList. An unknown key shows the first type without changing the
                    // stored typeKey, and a selection writes back the first key whose value
                    // matches.
                    DropDownSelector(
                        label = stringResource(R.string.edit_vehicle_vehicle_type_label),
                        selected = vehicleTypeList[updateVehicle.value.typeKey] ?: vehicleTypeList.values.firstOrNull() ?: "",
                        items = vehicleTypeList.values.toList(),
                        onSelected = { selected ->
                            updateVehicle.value =
                                updateVehicle.value.copy(typeKey = vehicleTypeList.filter { it.value == selected }.entries.first().key)
                        }
                    )

                    // Focus reaches color from the model year field's Next action. Pressing Next
                    // here moves on to trim.
                    CustomEditText(
                        value = updateVehicle.value.color,
                        focusRequester = vehicleColorFocusRequester,
                        title = stringResource(R.string.edit_vehicle_color_label),
                        hint = stringResource(R.string.edit_vehicle_color_hint),
                        keyboardOptions = KeyboardOptions.Default.copy(
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Next
                        ),
                        keyboardActions = KeyboardActions(
                            onNext = { vehicleTrimFocusRequester.requestFocus() }
                        ),
                        onValueChange = {
                            updateVehicle.value = updateVehicle.value.copy(color = it)
                        }
                    )

                    // Trim passes focus to nickname when Next is pressed, and stores its text
                    // unchanged.
                    CustomEditText(
                        value = updateVehicle.value.trim,
                        focusRequester = vehicleTrimFocusRequester,
                        title = stringResource(R.string.edit_vehicle_trim_label),
                        hint = stringResource(R.string.edit_vehicle_trim_hint),
                        keyboardOptions = KeyboardOptions.Default.copy(
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Next
                        ),
                        keyboardActions = KeyboardActions(
                            onNext = { nicknameFocusRequester.requestFocus() }
                        ),
                        onValueChange = {
                            updateVehicle.value = updateVehicle.value.copy(trim = it)
                        }
                    )

                    // Nickname is the last field whose Next action continues the chain. It hands
                    // focus to the description field.
                    CustomEditText(
                        value = updateVehicle.value.nickname,
                        focusRequester = nicknameFocusRequester,
                        title = stringResource(R.string.edit_vehicle_nickname_label),
                        hint = stringResource(R.string.edit_vehicle_nickname_hint),
                        keyboardOptions = KeyboardOptions.Default.copy(
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Next
                        ),
                        keyboardActions = KeyboardActions(
                            onNext = { descriptionFocusRequester.requestFocus() }
                        ),
                        onValueChange = {
                            updateVehicle.value = updateVehicle.value.copy(nickname = it)
                        }
                    )

                    // The description is multi-line, has a minimum height of 150dp and ends the
                    // chain with Done. Done passes whatever updateVehicle holds to save, with no
                    // checks made here. Every edit both updates the state and launches the scroll
                    // adjustment.
                    CustomEditText(
                        value = updateVehicle.value.description,
                        focusRequester = descriptionFocusRequester,
                        title = stringResource(R.string.edit_vehicle_description_label),
                        hint = stringResource(R.string.edit_vehicle_description_hint),
                        keyboardOptions = KeyboardOptions.Default.copy(
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Done
                        ),
                        keyboardActions = KeyboardActions(
                            onDone = {
                                save(updateVehicle.value)
                            }
                        ),
                        modifier = Modifier.defaultMinSize(minHeight = 150.dp),
                        singleLine = false,
                        onValueChange = {
                            updateVehicle.value = updateVehicle.value.copy(description = it)
                            scope.launch {
                                // Keep the end of the list in view while typing
                                val info = lazyState.layoutInfo
                                // When no item is laid out, there is nothing to measure and the
                                // coroutine ends without scrolling.
                                val last = info.visibleItemsInfo.lastOrNull() ?: return@launch
                                // offset plus size is the item's bottom edge measured from the
                                // viewport start, so distance is how far that bottom edge extends
                                // past the viewport end. For example, an offset of -200, a size of
                                // 1400 and a viewport end of 1100 give a distance of 100.
                                val distance = last.offset + last.size - info.viewportEndOffset
                                // Only a positive overhang causes a scroll, and scrolling forward
                                // by that many pixels brings the bottom of the form into view.
                                // When the item already fits, distance is zero or negative and the
                                // list stays still.
                                if (distance > 0) lazyState.animateScrollBy(distance.toFloat())
                            }
                        }
                    )

                }

            }

        }
    )
}
