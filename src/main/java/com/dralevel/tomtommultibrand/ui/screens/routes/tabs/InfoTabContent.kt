/*
 * Shows a route's detail fields as a grid of labelled cells for the info tab. InfoTabContent
 * stacks six rows inside a FlowColumn, and each row splits its width equally between two cells.
 * Single-string fields go through InfoItem and list fields through ListInfoItem. Both helpers use
 * the same padding and typography, so cells in the two columns line up. A preview draws the whole
 * grid from a default RouteDetail.
 */
package com.dralevel.tomtommultibrand.ui.screens.routes.tabs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowColumn
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.dto.RouteDetail
import com.dralevel.tomtommultibrand.ui.theme.TomTomMultiBrandTheme

/**
 * The opt-in is required because FlowColumn is part of the experimental layout API.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun InfoTabContent(
    routeDetail: RouteDetail,
    modifier: Modifier = Modifier,
) {
    // FlowColumn places the rows from top to bottom and may start another column if the available
    // height runs out.
    FlowColumn(
        modifier = modifier.fillMaxWidth()
    ) {
        // Each cell has weight(1f), so each takes half the row. Top alignment keeps the labels
        // level when a list cell beside them is taller.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top,
        ) {
            // starRating is the only field here converted with toString() before display; every
            // other field is passed in as a string or a list of strings.
            InfoItem(
                label = stringResource(R.string.info_tab_content_rating_label),
                value = routeDetail.starRating.toString(),
                modifier = Modifier.weight(1f).fillMaxWidth()
            )
            InfoItem(
                label = stringResource(R.string.info_tab_content_adrenaline_label),
                value = routeDetail.adrenaline,
                modifier = Modifier.weight(1f).fillMaxWidth()
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top,
        ) {
            InfoItem(
                label = stringResource(R.string.info_tab_content_type_label),
                value = routeDetail.type,
                modifier = Modifier.weight(1f).fillMaxWidth()
            )
            // A list cell sits next to a single-value cell, so the row is as tall as its longest
            // list.
            ListInfoItem(
                label = stringResource(R.string.info_tab_content_poi_tag_label),
                values = routeDetail.poiTags,
                modifier = Modifier.weight(1f).fillMaxWidth()
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top,
        ) {
            InfoItem(
                label = stringResource(R.string.info_tab_content_style_label),
                value = routeDetail.style,
                modifier = Modifier.weight(1f).fillMaxWidth()
            )
            ListInfoItem(
                label = stringResource(R.string.info_tab_content_warnings_label),
                values = routeDetail.warnings,
                modifier = Modifier.weight(1f).fillMaxWidth()
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top,
        ) {
            InfoItem(
                label = stringResource(R.string.info_tab_content_twisty_label),
                value = routeDetail.twisty,
                modifier = Modifier.weight(1f).fillMaxWidth()
            )
            InfoItem(
                label = stringResource(R.string.info_tab_content_pace_label),
                value = routeDetail.pace,
                modifier = Modifier.weight(1f).fillMaxWidth()
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top,
        ) {
            InfoItem(
                label = stringResource(R.string.info_tab_content_theme_label),
                value = routeDetail.theme,
                modifier = Modifier.weight(1f).fillMaxWidth()
            )
            ListInfoItem(
                label = stringResource(R.string.info_tab_content_good_to_know_label),
                values = routeDetail.goodToKnow,
                modifier = Modifier.weight(1f).fillMaxWidth()
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top,
        ) {
            // In this row the list cell is on the left, the reverse of the earlier rows. Swapping
            // cell order changes only their position, because both cells have the same weight.
            ListInfoItem(
                label = stringResource(R.string.info_tab_content_road_type_label),
                values = routeDetail.roadType,
                modifier = Modifier.weight(1f).fillMaxWidth()
            )
            InfoItem(
                label = stringResource(R.string.info_tab_content_fuel_stops_label),
                value = routeDetail.fuelStops,
                modifier = Modifier.weight(1f).fillMaxWidth()
            )
        }
    }
}

/**
 * Draws one label above one value. Padding is added only vertically, so horizontal spacing comes
 * entirely from the parent row's weights.
 */
@Composable
private fun InfoItem(
    label: String,
    value: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.padding(
            vertical = dimensionResource(R.dimen.padding_medium),
            horizontal = 0.dp,
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Kotlin's uppercase() is locale-invariant, so label casing does not change with the
        // device language.
        Text(
            text = label.uppercase(),
            style = MaterialTheme.typography.bodyLarge
        )
        Text(
            text = value,
            style = MaterialTheme.typography.headlineSmall
        )
    }
}

/**
 * Works like InfoItem, but gives each list entry its own line. For an empty list only the label
 * and padding remain.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun ListInfoItem(
    label: String,
    values: List<String>,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.padding(
            vertical = dimensionResource(R.dimen.padding_medium),
            horizontal = 0.dp,
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = label.uppercase(),
            style = MaterialTheme.typography.bodyLarge
        )
        // Entries are stacked in order, one Text per string. A nested FlowColumn can wrap into
        // extra columns if height is constrained.
        FlowColumn {
            for (value in values) {
                Text(
                    text = value,
                    style = MaterialTheme.typography.headlineSmall
                )
            }
        }

    }
}

/**
 * PreviewLightDark renders the content twice, once in the light theme and once in the dark. The
 * content is built only from RouteDetail's default constructor values.
 */
@PreviewLightDark
@Composable
private fun InfoTabContentPreview() {
    TomTomMultiBrandTheme {
        InfoTabContent(
            routeDetail = RouteDetail(),
        )
    }
}
