/*
 * Renders a titled, horizontally scrolling set of radio options where the caller owns the
 * selection: it passes in the current value and gets the tapped item back through a callback, and
 * nothing here remembers state. Each option is a single row that acts as one selectable target
 * with radio-button semantics. The radio button inside the row has no click handler of its own, so
 * taps reach the row instead. A preview shows three options with the first one selected.
 */
package com.dralevel.tomtommultibrand.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dralevel.tomtommultibrand.ui.theme.TomTomMultiBrandTheme

/**
 * Selection is decided by comparing strings with itemSelected, so duplicate labels in items all
 * show as selected together, and a value that isn't in items leaves none selected.
 */
@Composable
fun HorizontalRadioGroup(
    title: String,
    itemSelected: String,
    items: List<String>,
    modifier: Modifier = Modifier,
    onItemSelected: (String) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            modifier = Modifier
                .fillMaxWidth(),
            color =  MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleLarge
        )
        LazyRow{
            // Items are looked up by index; an empty list shows only the title.
            items(items.size){
                val item = items[it]
                // The whole 48dp row, label included, is the touch target, and selectable marks it
                // with the radio role for accessibility. It calls onItemSelected with this item
                // even when the item is already selected.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp)
                        .selectable(
                            selected = (item == itemSelected),
                            onClick = {
                                onItemSelected(item)
                            },
                            role = Role.RadioButton
                        )
                        .padding(end = 16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // With onClick set to null, the button doesn't handle taps separately and the
                    // row's selectable receives them. Disabled colors are left unspecified because
                    // enabled is never set here.
                    RadioButton(
                        selected = (item == itemSelected),
                        colors = RadioButtonColors(
                            selectedColor = Color(0xFFBED730),
                            unselectedColor = Color(0x661D1D1D),
                            disabledSelectedColor = Color.Unspecified,
                            disabledUnselectedColor = Color.Unspecified
                        ),
                        onClick = null
                    )
                    Text(
                        modifier = Modifier.padding(start = 16.dp),
                        text = item,
                        color =  MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.headlineSmall
                    )

                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun HorizontalRadioGroupPreview() {
    TomTomMultiBrandTheme {
        // The callback is empty, so tapping in the preview never changes which item is selected.
        HorizontalRadioGroup(
            title = "Option",
            items = listOf("Running", "Walking", "Cycling"),
            itemSelected = "Running",
            onItemSelected = {}
        )
    }
}
