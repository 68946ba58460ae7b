/*
 * Renders a padded column that lists member benefit offers, each as a full-width filled button
 * with the offer headline, then its description and a divider. MemberBenefitOfferTab keeps a saved
 * visibility flag that animates the list in and out. It hands the single onClick callback to every
 * OfferItem, so all buttons run the same action. The preview only wraps an empty column in the
 * theme.
 */
package com.dralevel.tomtommultibrand.ui.screens.settings.memberbenefits.tabs

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowColumn
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.dto.MemberBenefitOffer
import com.dralevel.tomtommultibrand.ui.components.buttons.CustomFilledButton
import com.dralevel.tomtommultibrand.ui.theme.TomTomMultiBrandTheme

@Composable
fun MemberBenefitOfferTab(
    offers: List<MemberBenefitOffer>, modifier: Modifier = Modifier, onClick: () -> Unit
) {
    // Starts true, so the offers are visible on first composition. rememberSaveable keeps the
    // value across configuration changes.
    val state = rememberSaveable { mutableStateOf(true) }
    Column(
        modifier = modifier.padding(dimensionResource(R.dimen.padding_extra_large)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // When the flag changes, the list enters or exits with AnimatedVisibility's default
            // animation.
            AnimatedVisibility(visible = state.value) {
                // FlowColumn stacks items top to bottom and moves to a new column when the
                // vertical space runs out.
                FlowColumn {
                    // An empty list renders nothing. Each item receives the same callback, which
                    // takes no argument, so it cannot tell which offer was tapped.
                    offers.forEach { OfferItem(it, onClick) }
                }
            }
        }
    }
}

@Composable
fun OfferItem(offer: MemberBenefitOffer, onClick: () -> Unit) {
    Column(
        modifier = Modifier.padding(vertical = dimensionResource(R.dimen.padding_medium)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The extra-small top and large bottom padding set the headline apart from the description
        // below.
        CustomFilledButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    PaddingValues(
                        top = dimensionResource(R.dimen.padding_extra_small),
                        bottom = dimensionResource(R.dimen.padding_large)
                    )
                ),
            text = offer.headline,
            style = MaterialTheme.typography.displayLarge,
            onClick = onClick
        )
        Text(
            modifier = Modifier.padding(vertical = dimensionResource(R.dimen.padding_extra_small)),
            text = offer.description,
            color = MaterialTheme.colorScheme.onPrimaryContainer,
            style = MaterialTheme.typography.headlineMedium
        )
        // The divider ends each item, so consecutive offers are visually separated.
        HorizontalDivider(
            modifier = Modifier.padding(
                top = dimensionResource(R.dimen.padding_large),
                bottom = dimensionResource(R.dimen.padding_extra_small)
            )
        )
    }
}

@Preview
@Composable
private fun OfferTabContentPreview() {
    // Shows the theme around an empty column, without any offers.
    TomTomMultiBrandTheme {
        Column { }
    }
}
