/*
 * Draws one image cell for a lazy list of vehicle images, with a tappable delete badge in its
 * top-right corner. The class holds the lists and a delete callback, and its LazyItemScope invoke
 * extension is called once per index. It reads the entry at that index from items, pads the cell
 * by its position, and loads the image asynchronously. Tapping the badge hands that same entry
 * back to deleteImage.
 */
package com.dralevel.tomtommultibrand.ui.screens.settings.garage

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.dto.RouteDetailImages
import com.dralevel.tomtommultibrand.extensions.orDefault

/**
 * items supplies the entry for each index, while images is read only for its size when choosing
 * the end padding.
 */
class VehicleImageItem(
    private val items: List<RouteDetailImages>,
    private val images: List<RouteDetailImages>,
    private val deleteImage: (RouteDetailImages) -> Unit
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // index must lie within items' bounds, or this lookup throws.
        val item = items[index]
        // With three images, index 0 gets start 0 and end padding_small, index 1 gets both, and
        // index 2 gets start padding_small and end 0.
        val startPadding = if (index == 0) 0.dp else dimensionResource(R.dimen.padding_small)
        val endPadding =
            if (index == images.size - 1) 0.dp else dimensionResource(R.dimen.padding_small)
        // Keying the remembered lambda on the callback and item keeps one click handler across
        // recompositions until either of them changes.
        val deleteImageClick = remember(deleteImage, item) {
            { deleteImage(item) }
        }
        // Vehicle image
        Box(
            modifier = Modifier
                .padding(vertical = 8.dp)
                .padding(start = startPadding, end = endPadding)
                .clip(MaterialTheme.shapes.medium),
            contentAlignment = Alignment.TopEnd
        ) {
            // The splash logo is the placeholder shown while the image loads; FillWidth scales it
            // to the cell's 120dp width.
            AsyncImage(
                model = item.image.orDefault(),
                contentDescription = "Vehicle image",
                modifier = Modifier
                    .size(120.dp),
                placeholder = painterResource(R.drawable.splash_logo),
                contentScale = ContentScale.FillWidth
            )

            // The delete badge rounds only its top-end and bottom-start corners from the medium
            // shape, so it matches the clipped top-right corner of the cell.
            Box(
                modifier = Modifier
                    .size(35.dp)
                    .background(
                        color = MaterialTheme.colorScheme.errorContainer,
                        shape = RoundedCornerShape(
                            topStart = CornerSize(0.dp),
                            topEnd = MaterialTheme.shapes.medium.topEnd,
                            bottomEnd = CornerSize(0.dp),
                            bottomStart = MaterialTheme.shapes.medium.bottomStart
                        )
                    )
                    .clickable(onClick = deleteImageClick),
                contentAlignment = Alignment.Center
            ) {
                // The icon has no content description; the whole 35dp box around it is what
                // receives the tap.
                Icon(
                    painter = painterResource(R.drawable.ic_mivia_close),
                    contentDescription = null,
                    modifier = Modifier
                        .size(8.dp)
                        .background(MaterialTheme.colorScheme.errorContainer),
                    tint = MaterialTheme.colorScheme.onErrorContainer
                )
            }
        }
    }
}
