/*
 * Supplies a bottom-sheet drag handle: the Material 3 default handle, restyled with the theme's
 * large shape and surfaceContainerHigh color.
 */
package com.dralevel.tomtommultibrand.ui.components.bottomsheet

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.ui.theme.TomTomMultiBrandTheme

@Composable
fun CustomDragHandle(modifier: Modifier = Modifier) {
    // The width is fixed at 160dp. The padding_medium horizontal padding is chained after the
    // caller's modifier, so it comes on top of anything the caller sets.
    BottomSheetDefaults.DragHandle(
        modifier
            .padding(horizontal = dimensionResource(R.dimen.padding_medium)),
        width = 160.dp,
        shape = MaterialTheme.shapes.large,
        color = MaterialTheme.colorScheme.surfaceContainerHigh
    )
}

@Preview
@Composable
private fun CustomDragHandlePreview() {
    TomTomMultiBrandTheme {
        CustomDragHandle()
    }
}
