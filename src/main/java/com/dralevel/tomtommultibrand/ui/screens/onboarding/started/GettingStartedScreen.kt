/*
 * Shows the first onboarding step, a form for name, location, date of birth, newsletter opt-in and
 * alert preferences, and sends the user's choices to a view model. GettingStartedScreen reads the
 * model's backend state, shows any error message as a toast, and hands the state's values and the
 * model's methods to GettingStartedContent. GettingStartedContent keeps the three text fields and
 * the date picker flag in its own saveable state, while the newsletter flag and the preference
 * list come back from the model on each recomposition. Continue passes the three strings to the
 * model and navigates to Home only when the model invokes the callback it receives.
 */
package com.dralevel.tomtommultibrand.ui.screens.onboarding.started

import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowColumn
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.navOptions
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.dto.AlertPreference
import com.dralevel.tomtommultibrand.ui.components.CircleIcon
import com.dralevel.tomtommultibrand.ui.components.CustomEditText
import com.dralevel.tomtommultibrand.ui.components.dialogs.CustomDatePickerDialog
import com.dralevel.tomtommultibrand.ui.components.topbars.BasicTopBar
import com.dralevel.tomtommultibrand.ui.navigation.Destinations
import com.dralevel.tomtommultibrand.ui.screens.onboarding.components.OnboardingNextStep
import com.dralevel.tomtommultibrand.ui.screens.onboarding.components.StepIndexPosition
import com.dralevel.tomtommultibrand.ui.theme.TomTomMultiBrandTheme
import com.kiwi.navigationcompose.typed.navigate
import java.util.Calendar

// ----------------------------------------------------------
// Screen Composable
// ----------------------------------------------------------

@Composable
fun GettingStartedScreen(
    navController: NavController,
    model: GettingStartedViewModel = hiltViewModel()
) {

    // Collected with lifecycle awareness, so the screen recomposes on each new state only while it
    // is at least started, and every value below is read from the latest emission.
    val backendState by model
        .backendState
        .collectAsStateWithLifecycle()

    // The context is captured outside the effect because composition locals cannot be read inside
    // the LaunchedEffect coroutine.
    val ctx = LocalContext.current
    // Keyed on the message itself, so the effect restarts whenever the message value changes; a
    // null message shows nothing and calls nothing on the model.
    LaunchedEffect(backendState.errorMessage) {
        backendState.errorMessage?.let { raw ->
            val title = if ("\n" in raw)
                // A multi-line message supplies its own title from the first line; a single-line
                // message gets the generic error title and becomes the details unchanged.
                raw.split("\n").first()
            else ctx.getString(R.string.generic_text_error)
            // Each line after the first becomes a bullet and blank lines are skipped, e.g.
            // "Invalid\nname\n\nemail" gives the title "Invalid" and the details "  ·  name\n  ·
            // email\n".
            val details = if ("\n" in raw)
                buildString {
                    raw.split("\n").drop(1).forEach {
                        // Each kept line is prefixed with a middle dot padded by two spaces on
                        // each side and ends with a newline, so the details keep a trailing
                        // newline.
                        if (it.isNotEmpty()) append("  \u00b7  $it").append('\n')
                    }
                }
            else raw
            // Title and details are joined with a newline into one long toast, because a toast has
            // no separate title field.
            Toast.makeText(
                ctx, "$title\n$details",
                Toast.LENGTH_LONG
            ).show()
            // Reached only when a message existed, after the toast has been shown.
            model.resetErrorMessage()
        }
    }

    // The top bar has an empty navigation icon slot, so the only top bar action is the skip
    // button, which gets the same model and controller as the screen.
    Scaffold(
        topBar = {
           BasicTopBar(
               title = stringResource(R.string.getting_started_topbar_title),
               navigationIcon = {},
               actions = {
                   GettingStartedSkipButton(
                       viewModel = model,
                       navController = navController
                   )
               }
           )
        },
        containerColor = MaterialTheme.colorScheme.primary,
        contentColor = MaterialTheme.colorScheme.onSurface
    ) {

        // The Scaffold's inner padding is applied to the content so the form starts below the top
        // bar, and the name field is seeded from the loaded user's name.
        GettingStartedContent(
            modifier = Modifier.padding(it),
            alertPreferences = backendState.gettingStartedInfo.alertPreferences,
            username = backendState.me.name,
            subscribeNewsletter = backendState.isSubscribeNewsletter,
            onPreferenceClick = {
                model.onPreferenceClick(it)
            },
            onCheckedChange = {
                model.updateSubscribeNewletter(it)
            },
            continueClicked = { fullName, location, dob ->
                model.continueClicked(fullName, location, dob) {
                    // Navigation runs only from the callback handed to continueClicked, so the
                    // model decides whether and when the user reaches Home; launchSingleTop keeps
                    // a second Home entry from stacking on top of an existing one.
                    navController.navigate(Destinations.Home, navOptions {
                        launchSingleTop = true
                    })
                }
            }
        )
    }
}

// ----------------------------------------------------------
// Screen content Composable
// ----------------------------------------------------------

@Composable
fun GettingStartedContent(
    username: String,
    alertPreferences: List<AlertPreference>,
    subscribeNewsletter: Boolean,
    modifier: Modifier = Modifier,
    onPreferenceClick: (AlertPreference) -> Unit,
    onCheckedChange: (Boolean) -> Unit,
    continueClicked: (String, String, String) -> Unit
){

    // region Variables

    var fullName by rememberSaveable(username){ mutableStateOf(username) }
    // Unlike fullName above, which is keyed on username and so resets to a new username when it
    // changes, location and dob have no key and keep their edits across recomposition and
    // configuration changes.
    var location by rememberSaveable { mutableStateOf("") }
    var dob by rememberSaveable { mutableStateOf("") }
    // Saveable, so an open date picker is shown again after the activity is recreated.
    var showDatePickerDialog by rememberSaveable { mutableStateOf(false) }

    val focusManager = LocalFocusManager.current

    // Remembered so each field keeps the same requester across recompositions; the IME Next
    // actions chain them name, then location, then date of birth.
    val fullNameFr = remember { FocusRequester() }
    val locationFr = remember { FocusRequester() }
    val dobFr      = remember { FocusRequester() }

    // endregion

    // region Layout

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(
                MaterialTheme.colorScheme.surface,
                RoundedCornerShape(
                    topStart = MaterialTheme.shapes.large.topStart,
                    topEnd = MaterialTheme.shapes.large.topEnd,
                    bottomEnd = CornerSize(0.dp),
                    bottomStart = CornerSize(0.dp)
                )
            )
            .padding(dimensionResource(R.dimen.padding_large))
    ) {
        // scrollable form column
        Column(
            modifier = Modifier.fillMaxWidth()
                .weight(1f)
                .verticalScroll(rememberScrollState())
        ) {
            // The logo has no content description, so accessibility services skip it.
            Image(
                painter = painterResource(R.drawable.ic_mivia_logo_basic_inv),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 10.dp, horizontal = 0.dp)
                    .size(95.dp))

            Spacer(Modifier.height(dimensionResource(R.dimen.padding_large)))

            Text(
                text =  stringResource(R.string.getting_started_header_content_title),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.displayMedium
            )

            Spacer(Modifier.height(dimensionResource(R.dimen.padding_large)))


            Text(
                text =  stringResource(R.string.getting_started_header_content_description),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineMedium
            )

            Spacer(Modifier.height(dimensionResource(R.dimen.padding_extra_large)))


            Text(
                text =  stringResource(R.string.getting_started_personal_details),
                modifier = Modifier.fillMaxWidth(),
                style = MaterialTheme.typography.headlineLarge
            )

            Spacer(Modifier.height(dimensionResource(R.dimen.padding_medium)))

            // Pressing Next on the keyboard moves focus to the location field; autocorrect is off
            // for the name.
            CustomEditText(
                hint = stringResource(R.string.getting_started_full_name_hint),
                title = stringResource(R.string.getting_started_full_name_label),
                value = fullName,
                focusRequester = fullNameFr,
                onValueChange = {fullName = it},
                keyboardActions = KeyboardActions(
                    onNext = { locationFr.requestFocus() }
                ),
                keyboardOptions = KeyboardOptions().copy(autoCorrectEnabled = false, keyboardType = KeyboardType.Text, imeAction = ImeAction.Next)
            )

            // Next moves focus to the date of birth field, and since that field opens the picker
            // when it gains focus, keyboard users reach the picker without tapping.
            CustomEditText(
                hint = stringResource(R.string.getting_started_location_hint),
                title = stringResource(R.string.getting_started_location_label),
                value = location,
                focusRequester = locationFr, // <- wires focus here
                onValueChange = {location = it},
                trailingIcon  = {TextIcon("+")},
                keyboardActions = KeyboardActions(
                    onNext = { dobFr.requestFocus() }
                ),
                keyboardOptions = KeyboardOptions().copy(autoCorrectEnabled = false, keyboardType = KeyboardType.Text, imeAction = ImeAction.Next)
            )

            // The field is read-only, so dob is only ever set by the date picker; both a click and
            // gaining focus flip the picker flag instead of setting it to true.
            CustomEditText(
                hint = stringResource(R.string.getting_started_dob_hint),
                title = stringResource(R.string.getting_started_dob_label),
                value = dob,
                modifier = Modifier.clickable {
                    showDatePickerDialog = !showDatePickerDialog
                },
                readOnly = true,
                focusRequester = dobFr, // <- wires focus here
                trailingIcon  = {TextIcon("+")},
                onValueChange = {dob = it.trim()},
                onFocusChange = {
                    if (it)
                        showDatePickerDialog = !showDatePickerDialog
                },
                keyboardOptions = KeyboardOptions().copy(autoCorrectEnabled = false, keyboardType = KeyboardType.Unspecified, imeAction = ImeAction.Unspecified)
            )

            // Dividers above and below set the newsletter row apart from the personal details and
            // the preferences.
            HorizontalDivider()

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = dimensionResource(R.dimen.padding_extra_small))
                            // Weight pushes the switch to the far‑end even if the title is multi‑line
                    .clickable( onClick = {} ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The weighted column takes all width the switch leaves, keeping the switch at the
                // row's end even when the label wraps.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = stringResource(R.string.getting_started_subscrive_newsletter_lable),
                        style = MaterialTheme.typography.headlineMedium
                    )
                }

                // The switch shows the parent's flag and only reports changes, so it moves only
                // after the model updates subscribeNewsletter and the screen recomposes.
                Switch(
                    checked = subscribeNewsletter,
                    onCheckedChange = onCheckedChange
                )
            }

            // The bottom padding separates the divider from the preferences heading that follows.
            HorizontalDivider(modifier = Modifier.padding(bottom = dimensionResource(R.dimen.padding_small)))

            Text(
                text =  stringResource(R.string.getting_started_alert_preference_label),
                modifier = Modifier.fillMaxWidth(),
                style = MaterialTheme.typography.headlineLarge
            )

            Spacer(Modifier.height(dimensionResource(R.dimen.padding_medium)))

            // Items fill each column top to bottom, at most two per column, before a new column
            // starts; four preferences give two columns of two, with the first two in the first
            // column.
            FlowColumn(
                modifier = Modifier
                    .fillMaxWidth(),
                maxItemsInEachColumn = 2
            ) {
                // Each preference is drawn at half the width, and a tap is passed straight to the
                // caller with the clicked preference.
                alertPreferences.forEach {
                    AlertPreferenceItem(
                        preference = it,
                        modifier = Modifier.fillMaxWidth(1f/2),
                        onPreferenceClick = onPreferenceClick
                    )
                }
            }
        }

        // Placed after the weighted scroll column, so the continue control stays pinned at the
        // bottom while the form scrolls; dob is the empty string if no date was picked.
        OnboardingNextStep(
            stepIndexPosition = StepIndexPosition.Start,
            modifier = Modifier,
            continueClicked = {
                continueClicked(fullName, location, dob)
            }
        )
    }

    // ---------- Animated date picker ----------
    AnimatedVisibility(showDatePickerDialog) {
        // The picker starts on January 1 of the year eighteen years before now, e.g. a current
        // year Y gives January 1 of Y−18; MONTH is zero-based, so 0 is January, and the time of
        // day is left as now.
        val startCal = Calendar.getInstance().apply {
            set(Calendar.YEAR, get(Calendar.YEAR) - 18)   // go back 18 years
            set(Calendar.MONTH, 0)               // January
            set(Calendar.DAY_OF_MONTH, 1)        // 1st day
        }
        // Both outcomes close the picker and clear focus, so the date field can gain focus again
        // and reopen the picker; losing focus does not flip the flag.
        CustomDatePickerDialog(
            calendar = startCal,
            onSelect   = { selected ->
                dob = selected
                showDatePickerDialog = false
                focusManager.clearFocus()
            },
            onDismiss  = {
                showDatePickerDialog = false
                focusManager.clearFocus()
            })
    }
    // endregion

}

// ----------------------------------------------------------
// Components
// ----------------------------------------------------------

@Composable
fun AlertPreferenceItem(
    preference: AlertPreference,
    modifier: Modifier = Modifier,
    onPreferenceClick: (AlertPreference) -> Unit
) {
    // Padding comes before the clip and the click, so the rounded shape and the click area both
    // sit inside the padding.
    Column(
        modifier = modifier
            .padding(
                dimensionResource(R.dimen.padding_medium)
            )
            .clip(
                MaterialTheme.shapes.extraLarge
            )
            .clickable{
                // Tapping anywhere on the item reports the whole preference, and the caller
                // decides what changes.
                onPreferenceClick(preference)
            },
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // A selected preference shows a secondary circle with a primary icon tint; an unselected
        // one uses two fixed grey shades, so unselected items look the same under any theme.
        CircleIcon(
            icon = preference.icon,
            modifier = Modifier
                .padding(dimensionResource(R.dimen.padding_medium)),
            circleColor = if (preference.isSelected)

                MaterialTheme.colorScheme.secondary
            else
                Color(0xFFBCBCBC),
            iconTint = if (preference.isSelected)
                MaterialTheme.colorScheme.primary
            else
                Color(0xFFD9D9D9),
            circleSize = 100.dp,
            iconSize = 70.dp,
        ) {
            // The trailing lambda passed to CircleIcon also reports the same preference, matching
            // the tap on the surrounding column.
            onPreferenceClick(preference)
        }

        // The title is a string resource id, and two minimum lines keep items the same height
        // whether a title wraps or not.
        Text(
            text = stringResource(preference.title),
            modifier = Modifier.fillMaxWidth(),
            style = MaterialTheme.typography.headlineLarge,
            textAlign = TextAlign.Center,
            minLines = 2,
        )
    }
}

// ----------------------------------------------------------
// Composable Previews
// ----------------------------------------------------------

@Preview
@Composable
private fun GettingStartedContentPreview() {
    // The preview calls the content directly with an empty preference list and no-op callbacks, so
    // it needs no view model or navigation controller and shows no preference items.
    TomTomMultiBrandTheme {
        GettingStartedContent(
            alertPreferences = listOf(),
            username = "Full Name",
            subscribeNewsletter = false,
            onCheckedChange = {},
            continueClicked = {_, _, _ ->},
            onPreferenceClick = {}
        )
    }
}
