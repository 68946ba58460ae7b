/*
 * Runs the interests step of onboarding. InterestsScreen collects the view model's backend state
 * and turns it into three things: an error toast, a modal sheet for a free-text interest, and a
 * two-column grid of selectable interests. Clicks travel as callbacks from InterestItemContent
 * through InterestsContent up to the view model, which owns all state, and the composables only
 * read that state back. An item with an empty key opens the sheet instead of toggling a selection.
 * Skip and continue both hand the view model a lambda that navigates to Home.
 */
package com.dralevel.tomtommultibrand.ui.screens.onboarding.interests

import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.navOptions
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.ui.components.CircleIcon
import com.dralevel.tomtommultibrand.ui.components.bottomsheet.OtherInterestContent
import com.dralevel.tomtommultibrand.ui.components.topbars.BasicTopBar
import com.dralevel.tomtommultibrand.ui.navigation.Destinations
import com.dralevel.tomtommultibrand.ui.screens.onboarding.components.OnboardingNextStep
import com.dralevel.tomtommultibrand.ui.screens.onboarding.components.StepIndexPosition
import com.dralevel.tomtommultibrand.ui.theme.TomTomMultiBrandTheme
import com.kiwi.navigationcompose.typed.navigate

@Composable
fun InterestsScreen(
    navController: NavController,
    model: InterestsViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)
    // Collection pauses while the lifecycle is below STARTED. Every field read from this state
    // below recomposes its reader when the view model emits.
    val backendState by model.backendState.collectAsStateWithLifecycle()

    // Keyed on the message text, so the effect restarts only when that text changes. The same
    // message emitted twice in a row does not relaunch it unless the value changes in between.
    LaunchedEffect(backendState.errorMessage) {
        if (backendState.errorMessage != null) {
            val errorText = backendState.errorMessage!!
            
            // Example: "Failed\nName missing\n" gives the title "Failed" and the description "  ·
            // Name missing\n". A single-line "Timeout" gives the generic error title with
            // "Timeout" below it.
            val title = if (errorText.contains("\n")) {
                errorText.split("\n").first()
            } else {
                context.getString(R.string.generic_text_error)
            }
            
            // Every non-empty line after the first becomes a bullet line ending in a newline
            val descriptions = if (errorText.contains("\n")) {
                errorText.split("\n")
                    .drop(1)
                    .filter { it.isNotEmpty() }
                    .joinToString(separator = "") { "  \u00b7  $it\n" }
            } else {
                // A message without a newline is shown whole under the generic title.
                backendState.errorMessage ?: ""
            }
            
            Toast.makeText(context, "$title\n$descriptions", Toast.LENGTH_LONG).show()
            // The error is cleared through the view model once its toast has been queued.
            model.resetErrorMessage()
        }
    }

    // show() and hide() are suspend animations, so they run inside an effect keyed on the flag. If
    // the flag flips while one is still running, that coroutine is cancelled and the other starts.
    LaunchedEffect(backendState.showBottomSheet) {
        if (backendState.showBottomSheet) {
            sheetState.show()
        } else {
            sheetState.hide()
        }
    }

    // The sheet is only in composition while the flag is true, so hiding it also removes its
    // content.
    AnimatedVisibility(backendState.showBottomSheet) {
        // otherClicked is used here to close the sheet and from the grid to open it. Save first
        // stores the entered text, then closes the sheet the same way.
        ModalBottomSheet(
            onDismissRequest = { model.otherClicked() },
            sheetState = sheetState,
            dragHandle = {}
        ) {
            OtherInterestContent(
                otherInterest = backendState.otherInterests,
                onCancel = { model.otherClicked() },
                onSave = {
                    model.onOtherInterestChanged(it)
                    model.otherClicked()
                }
            )
        }
    }

    Scaffold(
        topBar = {
            BasicTopBar(
                title = stringResource(R.string.interests_topbar_title),
                navigationIcon = {},
                actions = {
                    Text(
                        text = stringResource(R.string.button_skip),
                        modifier = Modifier
                            .padding(horizontal = dimensionResource(R.dimen.padding_large))
                            .clickable {
                                // The view model receives navigation as a callback and decides
                                // whether and when to run it. launchSingleTop keeps a second Home
                                // from being stacked if Home is already on top.
                                model.skipClicked {
                                    navController.navigate(Destinations.Home, navOptions {
                                        this.launchSingleTop = true
                                    })
                                }
                            },
                        style = MaterialTheme.typography.headlineSmall,
                        color = MaterialTheme.colorScheme.secondary
                    )
                }
            )
        },
        containerColor = MaterialTheme.colorScheme.primary,
        contentColor = MaterialTheme.colorScheme.onSurface
    ) {
        InterestsContent(
            interests = backendState.interests,
            modifier = Modifier.padding(it),
            onInterestClick = { interest ->
                if (interest.key.isNotEmpty()) {
                    model.onInterestClicked(interest)
                } else {
                    model.otherClicked()
                }
            },
            continueClicked = {
                model.continueClicked {
                    navController.navigate(Destinations.Home, navOptions {
                        this.launchSingleTop = true
                    })
                }
            }
        )
    }
}

/**
 * Stateless layout: a title, the interest grid and the next-step control, all on a surface whose
 * top corners are rounded and whose bottom corners are square.
 */
@Composable
fun InterestsContent(
    interests: List<InterestItem>,
    modifier: Modifier = Modifier,
    onInterestClick: (InterestItem) -> Unit,
    continueClicked: () -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(
                MaterialTheme.colorScheme.surface,
                RoundedCornerShape(
                    topStart = MaterialTheme.shapes.large.topStart,
                    topEnd = MaterialTheme.shapes.large.topEnd,
                    bottomStart = CornerSize(0.dp),
                    bottomEnd = CornerSize(0.dp)
                )
            )
            .padding(dimensionResource(R.dimen.padding_large)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "What are you most interested in?",
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 0.dp,
                    vertical = dimensionResource(R.dimen.padding_large)
                ),
            style = MaterialTheme.typography.displayMedium,
            textAlign = TextAlign.Center
        )
        // weight(1F) gives the grid only the height left between the title and OnboardingNextStep.
        // This keeps the next-step control on screen below a long list, which would otherwise push
        // it out.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier
                .fillMaxSize()
                .weight(1F)
        ) {
            // The two fixed columns give each item half of the available width.
            items(interests) { interest ->
                InterestItemContent(
                    interest = interest,
                    onInterestClick = onInterestClick
                )
            }
        }
        // StepIndexPosition.Middle places this step between the first and last onboarding steps;
        // tapping continue only reports the click upward.
        OnboardingNextStep(
            stepIndexPosition = StepIndexPosition.Middle,
            modifier = Modifier,
            continueClicked = continueClicked
        )
    }
}

/**
 * Both the whole column and the circle icon report the click, so tapping either the icon or the
 * label selects the item.
 */
@Composable
fun InterestItemContent(
    interest: InterestItem,
    modifier: Modifier = Modifier,
    onInterestClick: (InterestItem) -> Unit
) {
    Column(
        modifier = modifier
            .clip(MaterialTheme.shapes.extraLarge)
            .clickable {
                onInterestClick(interest)
            },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircleIcon(
            icon = interest.icon,
            modifier = Modifier.padding(dimensionResource(R.dimen.padding_medium)),
            circleColor = if (interest.isSelected) {
                MaterialTheme.colorScheme.secondary
            } else {
                Color(0xFFBCBCBC)
            },
            iconTint = if (interest.isSelected) {
                MaterialTheme.colorScheme.primary
            } else {
                Color(0xFFD9D9D9)
            },
            circleSize = 90.dp,
            iconSize = 45.dp,
            onClick = {
                onInterestClick(interest)
            }
        )
        // minLines = 2 gives one-line and two-line titles the same height, so cells in a grid row
        // line up.
        Text(
            text = stringResource(interest.title),
            modifier = Modifier.fillMaxWidth(),
            style = MaterialTheme.typography.headlineLarge,
            textAlign = TextAlign.Center,
            minLines = 2
        )
    }
}

/**
 * Preview on a Pixel 7 frame without system bars, wrapped in the app theme.
 */
@Preview(showSystemUi = false, showBackground = true, device = "id:pixel_7")
@Composable
private fun InterestsContentPreview() {
    TomTomMultiBrandTheme {
    }
}
