/*
 * Shows a labelled dropdown whose open or closed state lives only inside this composable, while
 * the caller owns the chosen value. The field displays selected, and a pick is only reported
 * through onSelected, so the shown text changes only once the caller passes a new selected back
 * in.
 */
package com.dralevel.tomtommultibrand.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

/**
 * A titled read-only field that opens a menu of [items]; picking one calls [onSelected] with it
 * and closes the menu. The field shows [selected] as given, whether or not it is among the items.
 */
@Composable
fun DropDownSelector(
    label: String,
    selected: String,
    items: List<String>,
    modifier: Modifier = Modifier,
    onSelected: (String) -> Unit
) {
    // Held with remember, not rememberSaveable, so the menu starts closed and closes again if the
    // activity is recreated.
    var expanded by remember { mutableStateOf(false) }

    // The caller's modifier goes on the column, so any sizing covers both the label and the field.
    Column(modifier = modifier) {
        Text(
            text = label,
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleLarge
        )
        // When the anchored field is tapped, onExpandedChange receives the toggled value, so a
        // second tap closes the menu again.
        ExposedDropdownMenuBox(
            expanded = expanded,
            onExpandedChange = { expanded = it }
        ) {
            // The empty onValueChange and readOnly mean the text changes only through selected.
            // menuAnchor with PrimaryNotEditable makes the field the tap target that opens the
            // menu without showing a keyboard.
            OutlinedTextField(
                value = selected,
                onValueChange = {},
                readOnly = true,
                singleLine = true,
                trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded) },
                shape = MaterialTheme.shapes.medium,
                modifier = Modifier
                    .menuAnchor(MenuAnchorType.PrimaryNotEditable)
                    .fillMaxWidth()
            )
            // Tapping outside the menu or pressing back calls onDismissRequest, which closes the
            // menu without calling onSelected.
            ExposedDropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = false }
            ) {
                // Items appear in list order. An empty list opens an empty menu, and duplicate
                // strings give separate rows that report the same value.
                items.forEach { item ->
                    DropdownMenuItem(
                        text = { Text(text = item, style = MaterialTheme.typography.titleLarge) },
                        onClick = {
                            expanded = false
                            onSelected(item)
                        }
                    )
                }
            }
        }
    }
}
