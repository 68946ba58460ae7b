/*
 * Shows the onboarding step where the user sets a distance goal and picks kilometres or miles,
 * then swaps to a closing page once the goal is stored. GoalScreen collects two flows from
 * GoalViewModel: uiState supplies distance, unit and isGoalSet, and backendState supplies an error
 * message that is shown as a toast and then reset. User input travels down through GoalContent,
 * DistanceGoal and DistanceComponent as callbacks that end in view model calls. The plus and minus
 * buttons repeat through longPressModifier, which takes its interval from calculateDelay. When
 * isGoalSet is true, back and continue both lead to Home.
 */
package com.dralevel.tomtommultibrand.ui.screens.onboarding.goal

import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navOptions
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.ui.components.CircleIcon
import com.dralevel.tomtommultibrand.ui.components.buttons.CustomOutlinedButton
import com.dralevel.tomtommultibrand.ui.components.topbars.BasicTopBar
import com.dralevel.tomtommultibrand.ui.navigation.Destinations
import com.dralevel.tomtommultibrand.ui.screens.onboarding.components.OnboardingNextStep
import com.dralevel.tomtommultibrand.ui.screens.onboarding.components.StepIndexPosition
import com.dralevel.tomtommultibrand.ui.screens.onboarding.features.FeatureData
import com.dralevel.tomtommultibrand.ui.screens.onboarding.goal.GoalViewModel.DistanceUnit
import com.dralevel.tomtommultibrand.ui.theme.TomTomMultiBrandTheme
import com.kiwi.navigationcompose.typed.navigate
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.text.NumberFormat
import java.util.Locale

@Composable
fun GoalScreen(navController: NavController, model: GoalViewModel = hiltViewModel()) {
    // Captured once so the error effect below can build the toast and look up the fallback title
    // string.
    val context = LocalContext.current
    // Both flows are collected only while the lifecycle is at least started, and each new value
    // recomposes the screen.
    val backendState by model.backendState.collectAsStateWithLifecycle()
    val uiState by model.uiState.collectAsStateWithLifecycle()

    // With a goal set, back goes to Home; launchSingleTop keeps repeated presses from stacking
    // copies of Home. Otherwise the previous onboarding step is popped.
    BackHandler {
        if (uiState.isGoalSet) navController.navigate(Destinations.Home, navOptions { launchSingleTop = true }) else navController.navigateUp()
    }

    // Keyed on the message itself, so the effect restarts only when the message value changes; a
    // null value does nothing.
    LaunchedEffect(backendState.errorMessage) {
        backendState.errorMessage?.also {
            // A multi-line message uses its first line as the title, and a single-line message
            // gets the generic title. For example, "Failed\nbad email\n\nshort password" gives the
            // title "Failed".
            val errorTitle = if (it.contains("\n")) it.split("\n").firstOrNull() ?: context.getString(R.string.generic_text_error) else context.getString(R.string.generic_text_error)
            // The remaining lines, with empty ones dropped, each become "  ·  line" plus a
            // newline. The example above gives "  ·  bad email\n  ·  short password\n". A
            // single-line message is used whole as the description.
            val errorDescription = if (it.contains("\n")) StringBuilder().also { sb -> it.split("\n").drop(1).forEach { line -> if (line.isNotEmpty()) sb.append("  \u00b7  $line").appendLine() } }.toString() else it
            Toast.makeText(context, "$errorTitle\n$errorDescription", Toast.LENGTH_LONG).show()
            // Resetting after the toast is what stops the same message from staying in state once
            // it has been shown.
            model.resetErrorMessage()
        }
    }

    // The whole screen is replaced, not overlaid, once the view model reports the goal as set.
    if (uiState.isGoalSet) {
        // The page content is fixed here; its continue action uses the same single-top navigation
        // to Home as the back handler.
        OnboardingFinalPage(data = FeatureData(title = R.string.final_screen_title, description = R.string.final_screen_description, background = R.drawable.mivia_onboarding_final_screen, bottomText = R.string.button_continue)) { navController.navigate(Destinations.Home, navOptions { launchSingleTop = true }) }
    } else {
        // The top bar sits on the primary colour, and the content sheet below paints the surface
        // colour over it.
        Scaffold(
            topBar = { BasicTopBar(title = stringResource(R.string.goal_topbar_title), navigationIcon = {
                CircleIcon(icon = R.drawable.ic_mivia_arrow_left, onClick = {
                    if (model.uiState.value.isGoalSet) {
                        // Reads uiState.value at click time rather than the collected snapshot, so
                        // the check reflects the latest state even between recompositions.
                        navController.navigate(Destinations.Home, navOptions { launchSingleTop = true })
                    } else {
                        // Same fallback as the system back handler: return to the previous step.
                        navController.navigateUp()
                    }
                }, circleColor = MaterialTheme.colorScheme.surfaceContainerLow)
            }, actions = {
                with(GoalSkipButton(model, navController)) { Content() }
            }) },
            containerColor = MaterialTheme.colorScheme.primary,
            contentColor = MaterialTheme.colorScheme.onSurface
        ) { innerPadding ->
            GoalContent(
                distance = uiState.distance,
                distanceUnit = uiState.distanceUnit,
                modifier = Modifier.padding(innerPadding),
                continueClicked = { model.continueClicked() },
                addClicked = { model.incDistance() },
                subtractClicked = { model.decDistance() },
                distanceUnitClicked = { model.changeDistanceUnit(it) }
            )
        }
    }
}

/**
 * Stateless layout that receives every value and action from GoalScreen, so previews or tests can
 * drive it directly.
 */
@Composable
fun GoalContent(
    distance: Int,
    distanceUnit: DistanceUnit,
    modifier: Modifier = Modifier,
    continueClicked: () -> Unit,
    addClicked: () -> Unit,
    subtractClicked: () -> Unit,
    distanceUnitClicked: (DistanceUnit) -> Unit
) {
    // Only the top corners are rounded, so the primary colour from the Scaffold shows as a curved
    // edge above the sheet.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(
                color = MaterialTheme.colorScheme.surface,
                shape = RoundedCornerShape(
                    topStart = MaterialTheme.shapes.large.topStart,
                    topEnd = MaterialTheme.shapes.large.topEnd,
                    bottomStart = CornerSize(0.dp),
                    bottomEnd = CornerSize(0.dp)
                )
            )
            .padding(dimensionResource(R.dimen.padding_large))
    ) {
        // weight(1f) gives this scrolling column all leftover height, which keeps
        // OnboardingNextStep pinned at the bottom while the header and distance card scroll if the
        // screen is short.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(rememberScrollState()),
        ) {
            // The icon is decorative; its empty onClick does nothing.
            CircleIcon(
                icon = R.drawable.ic_mivia_location,
                modifier = Modifier.fillMaxWidth(),
                circleSize = 80.dp,
                iconSize = 48.dp,
                onClick = {}
            )
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.padding_extra_large)))
            Text(
                text = stringResource(R.string.goal_header_content_title),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.displayMedium
            )
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.padding_extra_large)))
            Text(
                text = stringResource(R.string.goal_header_content_description),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(dimensionResource(R.dimen.padding_extra_large)),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineMedium
            )
            // Distance, unit and all three callbacks are passed through unchanged.
            DistanceGoal(
                distance = distance,
                distanceUnit = distanceUnit,
                addClicked = addClicked,
                subtractClicked = subtractClicked,
                distanceUnitClicked = distanceUnitClicked
            )
        }
        // StepIndexPosition.End marks this as the last step of the onboarding sequence.
        OnboardingNextStep(
            stepIndexPosition = StepIndexPosition.End,
            modifier = Modifier,
            continueClicked = continueClicked
        )
    }
}

/**
 * Card with a two-chip unit toggle and the distance stepper. It formats the number before handing
 * it to DistanceComponent.
 */
@Composable
fun DistanceGoal(
    distance: Int,
    distanceUnit: DistanceUnit,
    modifier: Modifier = Modifier,
    addClicked: () -> Unit,
    subtractClicked: () -> Unit,
    distanceUnitClicked: (DistanceUnit) -> Unit
) {
    // Only KILOMETERS is tested, so any other value highlights the miles chip.
    val isKmDistanceUnit = distanceUnit == DistanceUnit.KILOMETERS
    // Padding comes before background in the chain, so the coloured card is inset from the column
    // edges; swapping them would paint the padding too.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(dimensionResource(R.dimen.padding_medium))
            .background(
                MaterialTheme.colorScheme.surfaceContainerLow,
                MaterialTheme.shapes.medium
            )
    ) {
        // Two paddings are chained, so the top inset is medium twice while the other sides get it
        // once.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(R.dimen.padding_medium))
                .padding(dimensionResource(R.dimen.padding_medium)),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.goal_distance_component_title),
                style = MaterialTheme.typography.headlineLarge
            )
            Row(
                modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.padding_large)),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The selected chip uses secondary for both its border and its fill, with
                // onSecondary text; the other chip blends into the card. clickable comes after
                // padding, so only the area inside the padding responds to taps.
                Text(
                    text = DistanceUnit.KILOMETERS.value,
                    modifier = Modifier
                        .width(50.dp)
                        .border(
                            width = 1.dp,
                            color = if (isKmDistanceUnit) MaterialTheme.colorScheme.secondary else MaterialTheme.colorScheme.surfaceContainerHigh,
                            shape = MaterialTheme.shapes.small
                        )
                        .background(
                            color = if (isKmDistanceUnit) MaterialTheme.colorScheme.secondary else MaterialTheme.colorScheme.surfaceContainerLow,
                            shape = MaterialTheme.shapes.small
                        )
                        .padding(
                            horizontal = dimensionResource(R.dimen.padding_medium),
                            vertical = dimensionResource(R.dimen.padding_extra_small)
                        )
                        .clickable(
                            onClick = { distanceUnitClicked(DistanceUnit.KILOMETERS) }
                        ),
                    color = if (isKmDistanceUnit) MaterialTheme.colorScheme.onSecondary else MaterialTheme.colorScheme.onSurface,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.headlineLarge
                )
                // Fixed gap between the two unit chips.
                Spacer(modifier = Modifier.width(dimensionResource(R.dimen.padding_medium)))
                // Mirror of the kilometre chip with the condition inverted; any change to one
                // chip's styling should be made to both.
                Text(
                    text = DistanceUnit.MILES.value,
                    modifier = Modifier
                        .width(50.dp)
                        .border(
                            width = 1.dp,
                            color = if (!isKmDistanceUnit) MaterialTheme.colorScheme.secondary else MaterialTheme.colorScheme.surfaceContainerHigh,
                            shape = MaterialTheme.shapes.small
                        )
                        .background(
                            color = if (!isKmDistanceUnit) MaterialTheme.colorScheme.secondary else MaterialTheme.colorScheme.surfaceContainerLow,
                            shape = MaterialTheme.shapes.small
                        )
                        .padding(
                            horizontal = dimensionResource(R.dimen.padding_medium),
                            vertical = dimensionResource(R.dimen.padding_extra_small)
                        )
                        .clickable(
                            onClick = { distanceUnitClicked(DistanceUnit.MILES) }
                        ),
                    color = if (!isKmDistanceUnit) MaterialTheme.colorScheme.onSecondary else MaterialTheme.colorScheme.onSurface,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.headlineLarge
                )
            }
        }
        Text(
            text = stringResource(R.string.goal_distance_component_description),
            modifier = Modifier.padding(dimensionResource(R.dimen.padding_medium)),
            style = MaterialTheme.typography.headlineSmall
        )
        // Uses the device locale's grouping, so 1500 appears as "1,500" under an English locale
        // and "1.500" under a German one.
        DistanceComponent(
            distance = NumberFormat.getNumberInstance(Locale.getDefault()).format(distance),
            distanceUnit = distanceUnit,
            modifier = Modifier
                .padding(dimensionResource(R.dimen.padding_medium))
                .padding(bottom = dimensionResource(R.dimen.padding_medium)),
            addClicked = addClicked,
            subtractClicked = subtractClicked
        )
    }
}

/**
 * Stepper row that shows an already formatted distance and its unit label between minus and plus
 * buttons.
 */
@Composable
fun DistanceComponent(
    distance: String,
    distanceUnit: DistanceUnit,
    modifier: Modifier = Modifier,
    addClicked: () -> Unit,
    subtractClicked: () -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(R.dimen.padding_small)),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Taps are handled by longPressModifier on the icon, not by onClick, so one press can fire
        // the action repeatedly.
        CircleIcon(
            icon = Icons.Default.Remove,
            iconModifier = Modifier.longPressModifier { subtractClicked() },
            onClick = {}
        )
        // weight(1f) lets the label take the space between the fixed-size buttons and stay
        // centred.
        Text(
            text = "$distance ${distanceUnit.value}",
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = dimensionResource(R.dimen.padding_small)),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.displayLarge
        )
        // Same repeat-on-hold wiring as the minus button, calling addClicked instead.
        CircleIcon(
            icon = Icons.Default.Add,
            iconModifier = Modifier.longPressModifier { addClicked() },
            onClick = {}
        )
    }
}

// Repeats the action while pressed, speeding up the longer the press lasts
@Composable
fun Modifier.longPressModifier(action: () -> Unit): Modifier {
    // This flag is shared between the gesture handler and the launched loop: the handler clears it
    // on release, and the loop checks it before each repeat.
    var isPressed by remember { mutableStateOf(false) }
    // The scope is tied to this composition, so a running repeat loop is cancelled when the button
    // leaves the screen.
    val coroutineScope = rememberCoroutineScope()
    // Because the key is Unit, the gesture block is set up once and keeps the action it first
    // captured across recompositions.
    return this.pointerInput(Unit) {
        // onPress runs on every pointer down, so short taps go through the same path as long
        // holds.
        detectTapGestures(onPress = {
            var job: Job? = null
            try {
                // The loop runs in its own coroutine, so awaitRelease below can suspend alongside
                // it; the first action call happens before any delay.
                job = coroutineScope.launch {
                    isPressed = true
                    // Elapsed time is measured from when the loop starts and grows steadily, so
                    // the interval only gets shorter during a hold.
                    val startTime = System.currentTimeMillis()
                    while (isPressed) {
                        action()
                        // Traced from calculateDelay, calls happen at about 0, 300, 600 and 900
                        // ms. The next comes about 200 ms later, then about every 200 ms until 2
                        // s, every 75 ms until 3.5 s, and every 25 ms after that.
                        delay(calculateDelay(System.currentTimeMillis() - startTime))
                    }
                }
                // Suspends until the finger lifts. It throws if the gesture is cancelled, which is
                // why the cleanup is in finally.
                awaitRelease()
            } finally {
                // Clearing the flag ends the loop at its next check; cancelling the job also stops
                // it mid-delay, so no extra action runs after release.
                isPressed = false
                job?.cancel()
            }
        })
    }
}

/**
 * Step function from hold time in milliseconds to the wait before the next repeat. Boundaries are
 * exclusive: 999 gives 300, 1000 gives 200, 3499 gives 75, and 3500 gives 25. Negative input falls
 * into the first branch.
 */
internal fun calculateDelay(elapsedTime: Long): Long {
    return when {
        elapsedTime < 1_000 -> 300L  // First second, slow speed
        elapsedTime < 2_000 -> 200L  // Second second, medium speed
        elapsedTime < 3_500 -> 75L   // Next 1.5 seconds, fast speed
        else -> 25L                 // Beyond 3.5 seconds, very fast speed
    }
}

/**
 * Full-screen closing page that takes its texts and background from FeatureData and calls
 * onContinue from its single button.
 */
@Composable
private fun OnboardingFinalPage(
    data: FeatureData,
    modifier: Modifier = Modifier,
    onContinue: () -> Unit = {}
) {
    // BottomCenter places the text column at the bottom, over the image and gradient.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.BottomCenter
    ) {
        // Background image
        Image(
            painter = painterResource(id = data.background),
            contentDescription = "Feature image",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillHeight
        )

        // Gradient overlay starting at half of the screen height
        val configuration = LocalConfiguration.current
        // The screen height from the configuration is used, not this Box's measured height, so the
        // gradient follows the whole screen.
        val screenHeight = configuration.screenHeightDp.dp
        // Brush coordinates are in pixels. For example, 800 dp at density 2.75 is 2200 px, so the
        // gradient runs from 1100 px to 2200 px, and the default clamp tiling fills the top half
        // with the first colour.
        val screenHeightPx = with(LocalDensity.current) { screenHeight.toPx() }
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            Color(0x33000000),   // top - mostly transparent
                            Color(0xCC000000),   // transition start
                            Color(0xF2000000),   // mostly content
                            Color(0xFF000000)    // bottom - fully opaque
                        ),
                        startY = screenHeightPx * 0.5f,       // Gradient starts transitioning at 50% of screen height
                        endY = screenHeightPx                 // Fully opaque by end of screen
                    )
                )
        )

        // Content with text and button at the bottom
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(dimensionResource(R.dimen.padding_large)),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Center
        ) {
            // Title and brand logo share one row, centred vertically on each other.
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Title, description and button text are drawn in white to read against the
                // darkened lower half.
                Text(
                    text = stringResource(data.title),
                    modifier = Modifier.padding(top = 4.dp),
                    color = Color.White,
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.typography.displayLarge
                )
                // The tint turns the logo white whatever its drawable colours are;
                // ContentScale.FillHeight fits it to the 65 dp height.
                Image(
                    painter = painterResource(id = R.drawable.ic_mivia_logo_branding_splash_screen),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(horizontal = 2.dp)
                        .size(width = 140.dp, height = 65.dp),
                    contentScale = ContentScale.FillHeight,
                    colorFilter = ColorFilter.tint(Color.White)
                )
            }
            // fillMaxWidth lets the description wrap across the full padded width.
            Text(
                text = stringResource(data.description),
                color = Color.White,
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.titleLarge,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp, bottom = 20.dp)
            )
            // Extra gap between the description and the button, added to the description's own
            // bottom padding.
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.padding_extra_large)))
            // The trailing lambda is the button's click action, which simply forwards to
            // onContinue.
            CustomOutlinedButton(
                text = stringResource(data.bottomText),
                textColor = Color.White,
                borderColor = MaterialTheme.colorScheme.surface,
                modifier = Modifier.fillMaxWidth(),
            ) { onContinue() }
        }
    }
}

/**
 * Preview of the full goal screen inside the app theme, using a throwaway nav controller.
 */
@Composable
@Preview(name = "Create Account Content")
private fun CreateAccountContentPreview() {
    TomTomMultiBrandTheme {
        GoalScreen(navController = rememberNavController())
    }
}

/**
 * Preview of the closing page alone with the same FeatureData that GoalScreen passes in.
 */
@Composable
@Preview(name = "Final Screen Onboarding")
private fun FeatureDataPreview() {
    TomTomMultiBrandTheme {
        OnboardingFinalPage(
            data = FeatureData(
                title = R.string.final_screen_title,
                description = R.string.final_screen_description,
                background = R.drawable.mivia_onboarding_final_screen,
                bottomText = R.string.button_continue
            ),
            Modifier.fillMaxSize()
        )
    }
}
