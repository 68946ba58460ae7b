/*
 * Shows a bottom-sheet form for editing a free-text interest, keeping a local draft that starts
 * from otherInterest. Typing changes only that draft. The caller hears nothing until a button is
 * pressed: Save passes the current draft to onSave, and Cancel calls onCancel without it.
 */
package com.dralevel.tomtommultibrand.ui.components.bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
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
import com.dralevel.tomtommultibrand.ui.components.buttons.ParallelButtons
import com.dralevel.tomtommultibrand.ui.theme.TomTomMultiBrandTheme

@Composable
fun OtherInterestContent(
    otherInterest: String,
    modifier: Modifier = Modifier,
    onCancel: () -> Unit,
    onSave: (String) -> Unit
) {
    // rememberSaveable keeps the draft across recomposition and saved-state restore. It reads
    // otherInterest only when the state is first created, so a later new argument does not replace
    // text already being edited.
    val input = rememberSaveable { mutableStateOf(otherInterest) }

    // IntrinsicSize.Max sizes the column to its children's largest intrinsic height.
    // Arrangement.Bottom packs any spare height above the children.
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Bottom,
        modifier = modifier.height(IntrinsicSize.Max)
            .padding(horizontal = dimensionResource(R.dimen.padding_medium))
            .padding(top = dimensionResource(R.dimen.padding_medium))
    ) {
        Text(
            text = "Other Interests",
            style = MaterialTheme.typography.displayMedium,
            textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxWidth()
        )
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.padding_medium)))
        // Each keystroke writes into input, which recomposes this field with the new text.
        CustomEditText(
            hint = "Write your interest here",
            value = input.value,
            title = "Interests",
            modifier = Modifier.fillMaxWidth(),
            textFieldModifier = Modifier.height(150.dp),
            onValueChange = { input.value = it }
        )
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.padding_large)))
        // Save reads input.value at click time, so it sends the latest edit. For example, starting
        // from "" and typing "Hiking" calls onSave("Hiking").
        ParallelButtons(
            firstButtonText = stringResource(R.string.button_cancel),
            secondButtonText = stringResource(R.string.button_save),
            onFirstClicked = onCancel,
            onSecondClicked = {
                onSave(input.value)
            },
            modifier = Modifier.padding(
                vertical = dimensionResource(R.dimen.padding_small),
                horizontal = dimensionResource(R.dimen.padding_medium)
            )
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun ConfirmActionContentPreview() {
    TomTomMultiBrandTheme {
        // Starts with empty text and no-op callbacks, so the buttons do nothing here.
        OtherInterestContent(
            otherInterest = "",
            onCancel = {},
            onSave = {}
        )
    }
}
