/*
 * Renders one drive as a block: a header row with the date on the left and the distance and
 * duration, each with an icon, on the right. Below it come a divider, the route section drawn by
 * RouteInfoItem and a map image loaded from a URL. Every value shown comes from the single
 * DriveSummary passed in. The caller's modifier is applied only to the outer Box, while inner
 * spacing comes from dimension resources and fixed dp sizes.
 */
package com.dralevel.tomtommultibrand.ui.screens.drives.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.dto.drive.DriveSummary
import com.dralevel.tomtommultibrand.ui.theme.TomTomMultiBrandTheme

@Composable
fun DriveItem(drive: DriveSummary, modifier: Modifier = Modifier) {
    // The Box takes the caller's modifier and centres the Column, so sizing or a background set by
    // the caller never changes the inner padding.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier
                .padding(dimensionResource(id = R.dimen.padding_large)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // fillMaxWidth gives SpaceBetween spare room to work with, which keeps the date at the
            // start and the distance and time group at the end; without it the two pieces would
            // sit next to each other.
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = drive.date,
                    style = MaterialTheme.typography.headlineLarge,
                    color = MaterialTheme.colorScheme.onSurface
                )
                Row(
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_mivia_flag_bold),
                        contentDescription = "Flag",
                        modifier = Modifier
                            .padding(end = 2.dp)
                            .size(20.dp),
                        tint = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                    // The distance arrives as a ready-made string and only gets " mi" appended, so
                    // "0.00" shows as "0.00 mi"; no number parsing or unit conversion happens
                    // here.
                    Text(
                        text = drive.distance + " mi",
                        modifier = Modifier.padding(end = 8.dp),
                        style = MaterialTheme.typography.titleLarge,
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                    Icon(
                        painter = painterResource(R.drawable.ic_mivia_clock_bold),
                        contentDescription = "Clock",
                        modifier = Modifier
                            .padding(end = 2.dp)
                            .size(20.dp),
                        tint = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                    // The time string is shown as it is, with no suffix, so its format (for
                    // example "00h 0m") must already include its units.
                    Text(
                        text = drive.time,
                        style = MaterialTheme.typography.titleLarge,
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
            }
            // Zero horizontal padding lets the divider span the full width inside the Column's
            // large padding, while the vertical medium padding separates the header from the route
            // section.
            HorizontalDivider(
                modifier = Modifier.padding(
                    horizontal = 0.dp,
                    vertical = dimensionResource(id = R.dimen.padding_medium)
                )
            )
            // RouteInfoItem receives the whole summary rather than only its route, so changes to
            // DriveSummary can affect both composables.
            RouteInfoItem(drive)
            // Coil's rememberAsyncImagePainter loads drive.image in the background and keeps the
            // painter across recompositions. FillWidth scales the image to the full width and
            // keeps its aspect ratio, so anything taller than the fixed 90 dp is cut off at the
            // rounded large-shape clip.
            Image(
                painter = rememberAsyncImagePainter(drive.image),
                contentDescription = "Map Example",
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(MaterialTheme.shapes.large)
                    .height(90.dp),
                contentScale = ContentScale.FillWidth
            )
        }
    }
}

/**
 * The preview wraps the item in the app theme so the MaterialTheme typography, colours and shapes
 * it reads resolve as they do at runtime.
 */
@Preview
@Composable
private fun DriveItemPreview() {
    TomTomMultiBrandTheme {
        DriveItem(drive = FAKE_DRIVER_SUMMARY)
    }
}
