/*
 * Renders an interest picker where the user searches labelled interests, moves them between a
 * chosen group and an unchosen group, and then saves or cancels. The caller passes a key-to-label
 * map and the keys already chosen. The composable keeps its own working copy of the chosen keys
 * and a search string in remembered state. Each chip click replaces that copy, so both groups
 * recompose from it. Only the save button hands a result back, as the part of the map whose keys
 * are currently chosen; cancel just calls its callback.
 */
package com.dralevel.tomtommultibrand.ui.screens.settings.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.ui.components.CustomEditText
import com.dralevel.tomtommultibrand.ui.components.buttons.ParallelButtons
import com.dralevel.tomtommultibrand.ui.theme.TomTomMultiBrandTheme

/**
 * Labels from interestList are what the user sees, while keys are what gets stored and returned.
 * The ExperimentalLayoutApi opt-in is needed for the FlowRow chip layouts.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SelectInterestsContent(interestSelected: List<String>, interestList: Map<String, String>, modifier: Modifier = Modifier,
                   onCancel: () -> Unit, onSave: (Map<String, String>) -> Unit) {

    // The search text filters only the unchosen group. It survives recomposition through remember
    // but is not saved across configuration changes, since rememberSaveable is not used.
    var searchValue by remember {  mutableStateOf("") }
    // Holds the working copy of chosen keys, seeded from interestSelected on first composition
    // only. Because remember has no key, a different interestSelected passed later is ignored. The
    // += and -= below assign a new list to the state rather than changing the old one, and that
    // assignment triggers recomposition.
    var selected = remember { mutableStateOf(interestSelected) }

    // Background comes before padding, so it fills the whole padded area. Clip comes after
    // padding, so the rounded corners apply to the inner list and buttons rather than the outer
    // edge.
    Column(modifier = modifier
        .wrapContentHeight()
        .background(Color(0x25000000))
        .padding(
            start = dimensionResource(id = R.dimen.padding_extra_large),
            top = dimensionResource(id = R.dimen.padding_extra_large),
            end = dimensionResource(id = R.dimen.padding_extra_large),
            bottom = 100.dp,
        )
            .clip(RoundedCornerShape(30.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) gives the list whatever height the buttons leave, which keeps the buttons
        // pinned below it. All content sits in one item, so every chip is composed at once rather
        // than lazily.
        LazyColumn(
            modifier = Modifier
                .weight(1f)
                .background(MaterialTheme.colorScheme.background),
        ) {
            item {
                Column(
                    modifier = Modifier.padding(dimensionResource(id = R.dimen.padding_extra_large)),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        text = stringResource(R.string.edit_profile_interests_label),
                        style = MaterialTheme.typography.displayMedium
                    )
                    Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.padding_large)))

                    // Typing writes straight into searchValue, which re-filters the unchosen group
                    // on the next recomposition.
                    CustomEditText(
                        hint = stringResource(id = androidx.appcompat.R.string.search_menu_title),
                        value = searchValue,
                        leadingIcon = {},
                        trailingIcon = {
                            if (searchValue.length > 0) {
                                // The close icon is shown only while there is search text, and
                                // tapping it clears that text.
                                Icon(
                                    painter = painterResource(id = R.drawable.ic_mivia_close),
                                    contentDescription = "",
                                    modifier = Modifier.clickable { searchValue = "" }
                                )
                            }
                        },
                        onValueChange = { searchValue = it },
                    )

                    Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.padding_large)))
                    // The number counts every key in the working list, including any key with no
                    // entry in interestList; such a key gets no chip below.
                    Text(
                        text = stringResource(
                            R.string.edit_profile_selected_interests_num_label,
                            selected.value.count()
                        ),
                        style = MaterialTheme.typography.headlineSmall
                    )
                    Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.padding_large)))
                    FlowRow(
                        modifier= Modifier.fillMaxWidth().defaultMinSize(minHeight = 16.dp),
                        horizontalArrangement = Arrangement.spacedBy(7.dp),
                        verticalArrangement = Arrangement.spacedBy(7.dp),
                    ){
                        // Chips follow the map's iteration order, not the order in which keys were
                        // picked. With the preview data, the list [art, photography] shows Art
                        // then Photography.
                        for (interest in interestList.filter { it.key in selected.value }.values) {
                            // The click removes every key whose label equals this chip's text, so
                            // two keys sharing a label are dropped together.
                            TextButton(
                                onClick = {
                                    selected.value -= interestList.filterValues { it == interest }.keys
                                },
                                modifier = Modifier
                                    .height(35.dp)
                                    .background(MaterialTheme.colorScheme.background)
                                    .border(1.dp, MaterialTheme.colorScheme.outline, MaterialTheme.shapes.large)
                                    .padding(0.dp)
                            ) {
                                Text(
                                    modifier = Modifier.padding(0.dp),
                                    text = interest,
                                    color = MaterialTheme.colorScheme.tertiary,
                                    style = MaterialTheme.typography.headlineSmall
                                )
                                Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.padding_small)))
                                Icon(
                                    painter = painterResource(id = R.drawable.ic_mivia_close),
                                    contentDescription = "",
                                    tint = MaterialTheme.colorScheme.tertiary,
                                )
                            }
                        }
                    }
                    HorizontalDivider(
                        modifier = Modifier.padding(vertical = dimensionResource(id = R.dimen.padding_large))
                    )
                    Text(
                        text = stringResource(R.string.edit_profile_selected_interests_label),
                        style = MaterialTheme.typography.headlineSmall
                    )
                    Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.padding_large)))
                    FlowRow(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(7.dp),
                        verticalArrangement = Arrangement.spacedBy(7.dp),
                    ) {
                        // Not yet selected interests that match the search text
                        for (interest in interestList.entries
                            .filter { it.key !in selected.value }
                            .filter { it.value.contains(searchValue, ignoreCase = true) }
                            .map { it.value }) {
                            // Each unchosen label is a clickable pill. Giving the background the
                            // same shape as the border keeps the fill inside the outline.
                            Text(
                                modifier = Modifier
                                    .background(MaterialTheme.colorScheme.background, MaterialTheme.shapes.large)
                                    .border(1.dp, MaterialTheme.colorScheme.outline, MaterialTheme.shapes.large)
                                    .padding(
                                        horizontal = dimensionResource(id = R.dimen.padding_medium),
                                        vertical = dimensionResource(id = R.dimen.padding_small)
                                    )
                                    .clickable {
                                        // The click appends every key that carries this label.
                                        // With the preview data, tapping Sport turns [art,
                                        // photography] into [art, photography, sport], which moves
                                        // Sport into the chip row above.
                                        selected.value += interestList.filterValues { it == interest }.keys
                                    },
                                text = interest,
                                color = MaterialTheme.colorScheme.tertiary,
                                style = MaterialTheme.typography.headlineSmall
                            )
                        }
                    }
                }
            }
        }

        // The first button cancels and the second saves. Save passes the map filtered to the
        // chosen keys, so keys missing from interestList are left out and the order follows the
        // map. Continuing the example, the result holds the art, photography and sport entries.
        ParallelButtons(
            firstButtonText = stringResource(R.string.button_cancel),
            secondButtonText = stringResource(R.string.button_save),
            modifier = Modifier
                .background(MaterialTheme.colorScheme.background)
                .padding(horizontal = dimensionResource(id = R.dimen.padding_medium)),
            onFirstClicked = onCancel,
            onSecondClicked = {onSave(
                interestList.filter { it.key in selected.value }
            )}
        )
    }

}

/**
 * The preview starts with two of three interests chosen, so both groups show content, and its
 * callbacks do nothing.
 */
@Preview
@Composable
private fun SelectInterestsContentPreview() {
    TomTomMultiBrandTheme {
        SelectInterestsContent(
            listOf("art","photography"),
            mapOf("art" to "Art", "photography" to "Photography", "sport" to "Sport"),
            onCancel = {  },
            onSave = {}
        )
    }
}
