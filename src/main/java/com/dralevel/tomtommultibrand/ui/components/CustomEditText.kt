/*
 * Renders an optional title line stacked above a Material 3 outlined input field, for use in
 * Compose screens. The field keeps no text state of its own. The caller passes value, receives
 * each edit through onValueChange and recomposes with the new string. The only internal state is a
 * saved focus flag, set from focus events, which decides whether the hint is drawn in the label
 * slot.
 */
package com.dralevel.tomtommultibrand.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.focusTarget
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview

import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.ui.theme.TomTomMultiBrandTheme

/**
 * Pass your own focusRequester to move focus here from elsewhere, because the default one is
 * remembered only inside this call and nothing else can reach it. The style parameter applies only
 * to the title; the field text always uses titleLarge.
 */
@Composable
fun CustomEditText(
    hint: String,
    value: String,
    modifier: Modifier = Modifier,
    textFieldModifier: Modifier = Modifier,
    title: String = "",
    enabled: Boolean = true,
    shape: CornerBasedShape = MaterialTheme.shapes.medium,
    focusRequester: FocusRequester = remember { FocusRequester() },
    onValueChange: (String) -> Unit,
    onFocusChange: (Boolean) -> Unit = {},
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    singleLine: Boolean = false,
    readOnly: Boolean = false,
    style: TextStyle = MaterialTheme.typography.titleLarge,
    maxLines: Int = Int.MAX_VALUE,
) {
    // Kept with rememberSaveable so the hint stays hidden after a configuration change while the
    // field is focused.
    var hasFocus by rememberSaveable { mutableStateOf(false) }

    Column(
        modifier = modifier.padding(vertical = dimensionResource(R.dimen.padding_small)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // An empty title, which is the default, emits no Text at all, so no blank row is reserved
        // above the field.
        if (title.isNotEmpty()) {
            Text(
                text = title,
                modifier = Modifier
                .fillMaxWidth(),
                color = MaterialTheme.colorScheme.onSurface,
                style = style
            )
        }

        // The caller's textFieldModifier comes first and the width, focus and keyboard padding
        // modifiers are appended after it, so callers cannot drop them. Focused and unfocused
        // container colours are set to the same value, so the background does not change with
        // focus.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = textFieldModifier
                .fillMaxWidth()
                .focusTarget()
                .focusRequester(focusRequester)
                .onFocusChanged {
                    // hasFocus is true when this node or a child holds focus, whereas the callback
                    // below receives isFocused, which is true only for the node itself.
                    hasFocus = it.hasFocus
                    onFocusChange(it.isFocused)
                }
                .imePadding(),
            enabled = enabled,
            readOnly = readOnly,
            textStyle = MaterialTheme.typography.titleLarge,
            label = {
                // The hint is only shown while the field is empty and unfocused
                if (value.isEmpty() && !hasFocus) {
                    // With value "Value", as in both previews, the label slot stays empty and no
                    // hint appears; with "" and no focus, "Hint" is shown.
                    Text(
                        text = hint,
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.titleLarge
                    )
                }
            },
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            maxLines = maxLines,
            shape = shape,
            colors = OutlinedTextFieldDefaults.colors(
                focusedContainerColor = MaterialTheme.colorScheme.surfaceContainerLow,
                unfocusedContainerColor = MaterialTheme.colorScheme.surfaceContainerLow
            ),
        )
    }
}

/**
 * Shown without a title, so the Column holds only the field.
 */
@Preview
@Composable
private fun CustomEditTextPreview() {
    TomTomMultiBrandTheme {
        CustomEditText(
            hint = "Hint",
            value = "Value",
            onValueChange = {}
        )
    }
}

/**
 * Adds a title, so the Column holds the title row above the field.
 */
@Preview
@Composable
private fun CustomEditTextWithTitlePreview() {
    TomTomMultiBrandTheme {
        CustomEditText(
            title = "Title",
            hint = "Hint",
            value = "Value",
            onValueChange = {}
        )
    }
}
