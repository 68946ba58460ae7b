/*
 * Draws a camera icon at 35 dp inside a 65 dp circle, padded by the large padding dimension, and
 * calls addImage when tapped. The LazyItemScope receiver means it is called from inside a lazy
 * list item.
 */
package com.dralevel.tomtommultibrand.ui.screens.settings.garage

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.ui.components.CircleIcon

// Camera button shown as a list item; clicking it adds an image.
@Composable
internal fun LazyItemScope.AddImageButton(addImage: () -> Unit) {
    // The modifier is passed by position while the other arguments are named.
    CircleIcon(
        R.drawable.ic_mivia_camera,
        Modifier
            .padding(dimensionResource(R.dimen.padding_large))
        , onClick = addImage, circleSize = 65.dp,
        iconSize = 35.dp
    )
}
