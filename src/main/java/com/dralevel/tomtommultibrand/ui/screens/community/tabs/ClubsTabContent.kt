/*
 * Builds a form for composing either a club or an event, depending on a flag, and passes the
 * result to a submit callback supplied by the caller. ClubsTabContent keeps two separate
 * remembered drafts, one Club and one Event. Every input writes an updated copy into whichever
 * draft the flag selects and leaves the other draft alone. Four option rows are drawn by
 * OptionSection, which shows chips and reports the key of the tapped chip back. Submitting hands
 * over the current draft with a reset lambda, so the draft is cleared only when the caller runs
 * that lambda.
 */
package com.dralevel.tomtommultibrand.ui.screens.community.tabs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.dto.Club
import com.dralevel.tomtommultibrand.dto.Event
import com.dralevel.tomtommultibrand.ui.components.CircleIcon
import com.dralevel.tomtommultibrand.ui.components.buttons.ParallelButtons
import com.dralevel.tomtommultibrand.ui.screens.community.ClubOption
import com.dralevel.tomtommultibrand.ui.theme.TomTomMultiBrandTheme

/**
 * Both submit callbacks default to doing nothing. A caller that leaves one out gets a submit
 * button that neither sends anything nor clears the form. The four option lists are shown as
 * given, with nothing filtered or sorted.
 */
@Composable
fun ClubsTabContent(
    isEvent: Boolean,
    clubTypeOptions: List<ClubOption>,
    clubSizeOptions: List<ClubOption>,
    clubEntryOptions: List<ClubOption>,
    clubLocationOptions: List<ClubOption>,
    modifier: Modifier = Modifier,
    onSubmitClub: (club: Club, onSuccess: () -> Unit) -> Unit = { _, _ -> },
    onSubmitEvent: (event: Event, onSuccess: () -> Unit) -> Unit = { _, _ -> }
) {
    // The drafts are kept with remember but have no key, so changing isEvent does not reset them.
    // Each mode keeps its own partial entries, and switching back shows them again. They live only
    // as long as this composable stays in composition.
    val clubContent = remember { mutableStateOf(Club()) }
    val eventContent = remember { mutableStateOf(Event()) }
    // Used only by the Done keyboard action below, to drop focus and hide the keyboard.
    val focusManager = LocalFocusManager.current
    // The column scrolls vertically so the whole form stays reachable on short screens or while
    // the keyboard covers part of it.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = dimensionResource(id = R.dimen.padding_large))
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The icon is decorative, so its content description is null and accessibility services
        // skip it.
        CircleIcon(
            icon = R.drawable.ic_mivia_v_icon,
            contentDescription = null,
            circleSize = 70.dp,
            iconSize = 60.dp,
            iconTint = MaterialTheme.colorScheme.surface,
            modifier = Modifier.padding(top = dimensionResource(id = R.dimen.padding_medium))
        )
        // The heading and description switch between the event and club strings according to the
        // same flag that picks the draft.
        Text(
            text = if (isEvent) stringResource(id = R.string.community_screen_add_event_title)
            else stringResource(id = R.string.community_screen_add_club_title),
            modifier = Modifier.padding(vertical = dimensionResource(id = R.dimen.padding_extra_small)),
            style = MaterialTheme.typography.displayMedium
        )
        Text(
            text = if (isEvent) stringResource(id = R.string.community_screen_add_event_description)
            else stringResource(id = R.string.community_screen_add_club_description),
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(vertical = dimensionResource(id = R.dimen.padding_extra_small)),
            style = MaterialTheme.typography.bodyMedium
        )
        HorizontalDivider(modifier = Modifier.padding(vertical = dimensionResource(id = R.dimen.padding_medium)))
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = if (isEvent) stringResource(id = R.string.community_screen_add_event_name_label)
                else stringResource(id = R.string.community_screen_add_club_name_label),
                style = MaterialTheme.typography.titleLarge,
                modifier = Modifier.width(80.dp)
            )
            // The field reads and writes the draft chosen by isEvent. The Done action clears focus
            // instead of moving to another field, and singleLine keeps Enter from adding line
            // breaks.
            TextField(
                value = if (isEvent) eventContent.value.eventName else clubContent.value.clubName,
                onValueChange = { newValue ->
                    if (isEvent) {
                        // The whole state value is replaced with a copy. This assignment is what
                        // makes Compose recompose; changing a field inside the held object would
                        // not.
                        eventContent.value = eventContent.value.copy(eventName = newValue)
                    } else {
                        clubContent.value = clubContent.value.copy(clubName = newValue)
                    }
                },
                keyboardOptions = KeyboardOptions.Default.copy(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(
                    onDone = {
                        focusManager.clearFocus()
                    }
                ),
                singleLine = true,
                shape = MaterialTheme.shapes.extraLarge,
                colors = OutlinedTextFieldDefaults.colors(
                    focusedContainerColor = MaterialTheme.colorScheme.surfaceContainerLow,
                    unfocusedContainerColor = MaterialTheme.colorScheme.surfaceContainerLow,
                    focusedBorderColor = Color.Transparent,
                    unfocusedBorderColor = Color.Transparent
                ),
                modifier = Modifier
                    .imePadding()
                    .height(48.dp)
                    .fillMaxWidth()
            )
        }
        // Only top padding is used here because the option rows below carry their own vertical
        // padding.
        HorizontalDivider(modifier = Modifier.padding(top = dimensionResource(id = R.dimen.padding_medium)))
        // The entry chips come from clubEntryOptions in both modes. Only the draft field that
        // receives the chosen key changes: eventEntry or clubEntry.
        OptionSection(
            title = if (isEvent) stringResource(id = R.string.community_screen_add_club_entry_label)
            else stringResource(id = R.string.community_screen_add_club_entry_label),
            options = clubEntryOptions,
            selectedOption = if (isEvent) eventContent.value.eventEntry else clubContent.value.clubEntry,
            onSelectOption = { selectedKey ->
                if (isEvent) {
                    eventContent.value = eventContent.value.copy(eventEntry = selectedKey)
                } else {
                    clubContent.value = clubContent.value.copy(clubEntry = selectedKey)
                }
            }
        )
        HorizontalDivider()
        // Size works like entry: the same clubSizeOptions list in both modes, with the key stored
        // in eventSize or clubSize.
        OptionSection(
            title = if (isEvent) stringResource(id = R.string.community_screen_add_event_size_label)
            else stringResource(id = R.string.community_screen_add_club_size_label),
            options = clubSizeOptions,
            selectedOption = if (isEvent) eventContent.value.eventSize else clubContent.value.clubSize,
            onSelectOption = { selectedKey ->
                if (isEvent) {
                    eventContent.value = eventContent.value.copy(eventSize = selectedKey)
                } else {
                    clubContent.value = clubContent.value.copy(clubSize = selectedKey)
                }
            }
        )
        HorizontalDivider()
        // Type uses clubTypeOptions, with the key stored in eventType or clubType.
        OptionSection(
            title = if (isEvent) stringResource(id = R.string.community_screen_add_event_type_label)
            else stringResource(id = R.string.community_screen_add_club_type_label),
            options = clubTypeOptions,
            selectedOption = if (isEvent) eventContent.value.eventType else clubContent.value.clubType,
            onSelectOption = { selectedKey ->
                if (isEvent) {
                    eventContent.value = eventContent.value.copy(eventType = selectedKey)
                } else {
                    clubContent.value = clubContent.value.copy(clubType = selectedKey)
                }
            }
        )
        HorizontalDivider()
        // The location title uses one string in both modes, and only the target field depends on
        // isEvent.
        OptionSection(
            title = stringResource(id = R.string.community_screen_add_club_location_label),
            options = clubLocationOptions,
            selectedOption = if (isEvent) eventContent.value.eventLocation else clubContent.value.clubLocation,
            onSelectOption = { selectedKey ->
                if (isEvent) {
                    eventContent.value = eventContent.value.copy(eventLocation = selectedKey)
                } else {
                    clubContent.value = clubContent.value.copy(clubLocation = selectedKey)
                }
            }
        )
        HorizontalDivider()
        // Delete clears the form, submit hands it on and clears it once it succeeded
        ParallelButtons(
            firstButtonText = stringResource(id = R.string.button_delete),
            onFirstClicked = {
                if (isEvent) {
                    // The draft is reset to a freshly constructed default, so every field returns
                    // to the value that constructor gives it.
                    eventContent.value = Event()
                } else {
                    clubContent.value = Club()
                }
            },
            secondButtonText = stringResource(id = R.string.button_submit),
            onSecondClicked = {
                if (isEvent) {
                    // The caller receives the current draft value, and the trailing lambda is its
                    // onSuccess. If the caller never runs it, for example after a failed send, the
                    // form keeps its entries so the user can try again. The lambda writes to the
                    // same remembered holder, so running it later still clears the form on screen.
                    onSubmitEvent(eventContent.value) {
                        eventContent.value = Event()
                    }
                } else {
                    onSubmitClub(clubContent.value) {
                        clubContent.value = Club()
                    }
                }

            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = dimensionResource(id = R.dimen.padding_small))
        )
    }

}


/**
 * Shows one labelled row of chips whose selection is controlled entirely by the caller.
 * OptionSection holds no state of its own. Tapping a chip only calls onSelectOption with that
 * chip's key, and the highlight moves only after the caller passes the new key back in as
 * selectedOption. Tapping the selected chip reports the same key again, so a chip cannot be
 * deselected this way. If no key matches selectedOption, no chip is highlighted. If two options
 * share a key, both light up together.
 */
@Composable
fun OptionSection(
    title: String,
    options: List<ClubOption>,
    selectedOption: String,
    onSelectOption: (String) -> Unit = {},
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.padding(vertical = dimensionResource(id = R.dimen.padding_extra_small))

    ) {
        Text(
            text = title,
            style = MaterialTheme.typography.titleLarge,
            modifier = Modifier.width(80.dp)
        )
        // A LazyRow lets long option lists scroll sideways beside the fixed 80 dp title instead of
        // wrapping.
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Selection is decided by comparing keys, not titles. With keys "a" and "b" and
            // selectedOption "b", only the second chip is shown as selected.
            items(options) { item ->
                val isSelected = item.key == selectedOption

                // When a chip is selected its label uses the surface color so it stands out on the
                // green container; otherwise it uses onSurface. The same value is also set
                // directly on the Text below.
                val labelColor =
                    if (isSelected) MaterialTheme.colorScheme.surface else MaterialTheme.colorScheme.onSurface
                // Unselected chips use surfaceContainerLow as the container. Selected chips switch
                // to the green color resource.
                FilterChip(
                    colors = FilterChipDefaults.filterChipColors(
                        containerColor = MaterialTheme.colorScheme.surfaceContainerLow,
                        labelColor = labelColor,
                        selectedContainerColor = colorResource(id = R.color.material_green_700),
                    ),
                    shape = MaterialTheme.shapes.extraLarge,
                    selected = isSelected,
                    onClick = { onSelectOption(item.key) },
                    label = {
                        Text(
                            text = stringResource(id = item.title),
                            style = MaterialTheme.typography.bodyMedium,
                            color = labelColor
                        )
                    },
                )

            }
        }
    }
}

/**
 * Preview of the form in event mode. All four lists reuse the same three keys and the same label
 * string, so every chip shows identical text.
 */
@Preview
@Composable
fun PreviewClubsTabContent() {
    // The app theme is applied so that the MaterialTheme colors, shapes and typography resolve in
    // the preview as they do in the app.
    TomTomMultiBrandTheme {
        ClubsTabContent(
            isEvent = true,
            clubTypeOptions = listOf(
                ClubOption(R.string.community_screen_add_club_entry_label, "future_ride"),
                ClubOption(R.string.community_screen_add_club_entry_label, "already_running"),
                ClubOption(R.string.community_screen_add_club_entry_label, "calendar"),
            ),
            clubSizeOptions = listOf(
                ClubOption(R.string.community_screen_add_club_entry_label, "future_ride"),
                ClubOption(R.string.community_screen_add_club_entry_label, "already_running"),
                ClubOption(R.string.community_screen_add_club_entry_label, "calendar"),
            ),
            clubEntryOptions = listOf(
                ClubOption(R.string.community_screen_add_club_entry_label, "future_ride"),
                ClubOption(R.string.community_screen_add_club_entry_label, "already_running"),
                ClubOption(R.string.community_screen_add_club_entry_label, "calendar"),
            ),
            clubLocationOptions = listOf(
                ClubOption(R.string.community_screen_add_club_entry_label, "future_ride"),
                ClubOption(R.string.community_screen_add_club_entry_label, "already_running"),
                ClubOption(R.string.community_screen_add_club_entry_label, "calendar"),
            )
        )
    }
}
