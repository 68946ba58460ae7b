/*
 * Renders a bottom-sheet form that collects a route name, a description and a visibility choice,
 * then hands them to the caller. The text fields and the radio group write into local Compose
 * state. The Save button reads that state at click time and passes it to onSaveRoute, while Cancel
 * only forwards onCancel. Nothing is saved here; the caller decides what to do with the values.
 */
package com.dralevel.tomtommultibrand.ui.components.bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.ui.components.CustomEditText
import com.dralevel.tomtommultibrand.ui.components.HorizontalRadioGroup
import com.dralevel.tomtommultibrand.ui.components.buttons.ParallelButtons
import com.dralevel.tomtommultibrand.ui.theme.TomTomMultiBrandTheme

/**
 * Choices shown in the radio group, and the only values onSaveRoute can receive as its third
 * argument; the first entry is the default selection.
 */
private val VISIBILITY_OPTIONS = listOf("Public", "Friends", "Private")

/**
 * onSaveRoute gets name, description and visibility in that order, exactly as typed with no
 * trimming or checks, so an untouched form sends two empty strings and "Public".
 */
@Composable
fun SaveRouteContent(
    modifier: Modifier = Modifier,
    onCancel: () -> Unit,
    onSaveRoute: (String, String, String) -> Unit
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.save_route_screen_title),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.displayMedium
        )

        val nameLabel = stringResource(R.string.save_route_name_label)
        val nameHint = stringResource(R.string.save_route_name_hint)
        // rememberSaveable keeps the typed name across configuration changes and saved-state
        // restoration.
        var name by rememberSaveable { mutableStateOf("") }
        // imePadding adds the on-screen keyboard inset so the field is pushed above the keyboard
        // while it is open.
        CustomEditText(
            title = nameLabel,
            hint = nameHint,
            value = name,
            onValueChange = { name = it },
            modifier = Modifier
                .padding(horizontal = 18.dp, vertical = 8.dp)
                .imePadding()
        )

        val descriptionLabel = stringResource(R.string.save_route_description_label)
        val descriptionHint = stringResource(R.string.save_route_description_hint)
        var description by rememberSaveable { mutableStateOf("") }
        CustomEditText(
            title = descriptionLabel,
            hint = descriptionHint,
            value = description,
            onValueChange = { description = it },
            modifier = Modifier
                .padding(horizontal = 18.dp, vertical = 8.dp)
                .imePadding()
        )

        val visibilityLabel = stringResource(R.string.save_route_visibility_label)
        // Plain remember, unlike the text fields, so the selection survives recomposition but
        // returns to VISIBILITY_OPTIONS[0] when the state is recreated, for example after
        // rotation.
        var visibility by remember { mutableStateOf(VISIBILITY_OPTIONS[0]) }
        HorizontalRadioGroup(
            title = visibilityLabel,
            itemSelected = visibility,
            items = VISIBILITY_OPTIONS,
            modifier = Modifier.padding(horizontal = 18.dp, vertical = 8.dp),
            onItemSelected = { visibility = it }
        )

        val saveLabel = stringResource(R.string.button_save)
        val cancelLabel = stringResource(R.string.button_cancel)
        // The first button is Save and the second is Cancel. The Save lambda reads the delegated
        // state when clicked, so it always sends the latest edits.
        ParallelButtons(
            firstButtonText = saveLabel,
            secondButtonText = cancelLabel,
            onFirstClicked = { onSaveRoute(name, description, visibility) },
            onSecondClicked = onCancel,
            modifier = Modifier.padding(
                horizontal = dimensionResource(R.dimen.padding_medium),
                vertical = dimensionResource(R.dimen.padding_small)
            )
        )
    }
}

@Preview
@Composable
private fun SaveRouteContentPreview() {
    TomTomMultiBrandTheme {
        // Empty callbacks let the form render in the preview without a real caller.
        SaveRouteContent(onCancel = {}, onSaveRoute = { _, _, _ -> })
    }
}
