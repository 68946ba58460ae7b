/*
 * Draws one garage grid cell by looking up the vehicle at the given index in items. The vehicle
 * appears as a card with its main photo above its nickname. Tapping the card passes that vehicle
 * to onVehicleClick.
 */
package com.dralevel.tomtommultibrand.ui.screens.settings.profile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.dto.Vehicle

class GarageItemContent(val items: List<Vehicle>,
                        val onVehicleClick: (Vehicle) -> Unit): @Composable (LazyGridItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyGridItemScope, index: Int) {
        // Indexing throws if index is outside items, so the grid's item count has to match this
        // list.
        val item = items[index]
        // Keyed on both the callback and the vehicle, so the lambda is rebuilt only when either
        // changes. Other recompositions hand clickable the same instance.
        val onClick: () -> Unit = remember(onVehicleClick, item) {
            { onVehicleClick(item) }
        }
        // Because padding comes before clickable, the outer padding is not part of the tap area.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(dimensionResource(R.dimen.padding_medium))
                .clickable(onClick = onClick),
            colors = CardDefaults.cardColors().copy(
                containerColor = MaterialTheme.colorScheme.surfaceContainerLow
            )
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Coil shows the splash logo while the photo loads. The 150 dp minimum height
                // keeps the cell from collapsing before the image has a size.
                AsyncImage(
                    model = item.mainPhoto.image,
                    contentDescription = "Vehicle Image",
                    modifier = Modifier
                        .fillMaxWidth()
                        .defaultMinSize(minHeight = 150.dp)
                        .padding(dimensionResource(R.dimen.padding_medium)),
                    placeholder = painterResource(R.drawable.splash_logo)
                )
                // With minLines and maxLines both 2, every card reserves the same text height. A
                // one-line nickname still takes two lines, and a longer one is cut with an
                // ellipsis.
                Text(
                    text = item.nickname,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(dimensionResource(R.dimen.padding_medium)),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.displaySmall,
                    maxLines = 2,
                    minLines = 2,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
    }
}
