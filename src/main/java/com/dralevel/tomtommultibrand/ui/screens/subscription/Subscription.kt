/*
 * Builds the subscription screen in Compose. SubscriptionScreen wraps SubscriptionContent in a
 * Scaffold whose top bar pops the back stack. Its subscribe action opens a web view destination
 * using the subscriptionUrl from the view model's backendState. SubscriptionContent stacks a
 * title, a page-dependent description and a three-page HorizontalPager above a box that holds the
 * subscribe button. SubscriptionCard draws one SubscriptionInfo as a card with its type, price,
 * periodicity and a scrolling benefits list. addCardGraphicLayer squashes a pager page vertically
 * according to its distance from the current page.
 */
package com.dralevel.tomtommultibrand.ui.screens.subscription

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowColumn
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.ui.components.buttons.CustomFilledButton
import com.dralevel.tomtommultibrand.ui.components.topbars.BasicTopBar
import com.dralevel.tomtommultibrand.ui.navigation.Destinations
import com.dralevel.tomtommultibrand.ui.theme.TomTomMultiBrandTheme
import com.kiwi.navigationcompose.typed.navigate
import kotlin.math.absoluteValue

/**
 * Screen entry point; when no model is passed, hiltViewModel() supplies the view model.
 */
@Composable
fun SubscriptionScreen(
    navController: NavController,
    model: SubscriptionViewModel = hiltViewModel()
) {

    // The context is captured during composition because the click lambda runs outside
    // composition, where stringResource cannot be called, so the title is resolved with
    // context.getString instead.
    val context = LocalContext.current
    // backendState is a delegated State, so the subscribe lambda reads its value when the button
    // is clicked, not when the lambda was created.
    val backendState by model.backendState.collectAsStateWithLifecycle()

    Scaffold(
        topBar = {
            BasicTopBar(
                title = stringResource(R.string.subscription_screen_top_bar_title),
                containerColor = MaterialTheme.colorScheme.primary,
                contentColor = MaterialTheme.colorScheme.onBackground,
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        // Tapping this icon pops the back stack, returning to the previous
                        // destination.
                        Icon(
                            Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = stringResource(R.string.navigate_back_content_description)
                        )
                    }
                }
            )
        },
        containerColor = MaterialTheme.colorScheme.surface
    ) { paddingValues ->
        SubscriptionContent(
            modifier = Modifier.padding(paddingValues),
            subscribeNow = {
                navController.navigate(Destinations.Webview(subscriptionUrl = backendState.subscriptionUrl, title = context.getString(R.string.generic_subscribe_title)))
            }
        )
    }
}

/**
 * The opt-in covers LocalRippleConfiguration, which is marked experimental in Material 3.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SubscriptionContent(
    modifier: Modifier = Modifier,
    subscribeNow: () -> Unit
) {

    // The lambda fixes the page count at three, and currentPage starts at 0; the state is
    // remembered across recompositions.
    val pagerState = rememberPagerState { 3 }

    ConstraintLayout(modifier = modifier.fillMaxSize()) {
        // One reference each for the content column and the button box, so each can be constrained
        // against the other.
        val (column, box) = createRefs()

        Column(
            modifier = Modifier
                .constrainAs(column) {
                    // The column spans from the parent top to the box top, while the box spans
                    // from the column bottom to the parent bottom. The column requests 90% of the
                    // available height and the box 10%.
                    top.linkTo(parent.top)
                    bottom.linkTo(box.top)
                    centerHorizontallyTo(parent)
                }
                .fillMaxWidth()
                .fillMaxHeight(ConstrainHeightDistribute),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            CompositionLocalProvider(LocalRippleConfiguration provides null) {
            }
            Text(
                text = stringResource(R.string.subscription_tile_content_title),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(R.dimen.padding_large)),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.displayMedium,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.padding_large)))
            // Page 0 shows the basic description, and any other page shows the premium text. For
            // example, swiping to page 1 or 2 switches to premium.
            Text(
                text = if (pagerState.currentPage == 0) stringResource(R.string.subscription_screen_content_description_basic) else stringResource(R.string.subscription_screen_content_description_premium),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(R.dimen.padding_large)),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.headlineMedium,
                textAlign = TextAlign.Center
            )
            // The 40dp start and end padding leaves room for neighbouring pages to show beside the
            // current one, 8dp apart. Each page's content is produced by
            // SubscriptionPageContent(pagerState), invoked with the PagerScope receiver and the
            // page index.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.padding(vertical = dimensionResource(R.dimen.padding_large)),
                contentPadding = PaddingValues(start = 40.dp, end = 40.dp),
                pageSpacing = 8.dp,
                verticalAlignment = Alignment.Top,
                pageContent = { SubscriptionPageContent(pagerState)(this, it) }
            )
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.padding_large)))
        }
        // This box holds the button and is centred in the 10% strip below the column.
        Box(
            modifier = Modifier
                .constrainAs(box) {
                    top.linkTo(column.bottom)
                    bottom.linkTo(parent.bottom)
                    centerHorizontallyTo(parent)
                }
                .fillMaxHeight(0.1f),
            contentAlignment = Alignment.Center
        ) {
            // The click is forwarded unchanged to the subscribeNow callback supplied by the
            // caller.
            CustomFilledButton(
                text = stringResource(R.string.button_subscribe_now),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(R.dimen.padding_large)),
                onClick = subscribeNow
            )
        }

    }
}

/**
 * Card for a single SubscriptionInfo, with the type in a header row, then the price, then the
 * benefits.
 */
@Composable
fun SubscriptionCard(
    subscriptionInfo: SubscriptionInfo,
    modifier: Modifier = Modifier
) {
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainerLow)
    ) {
        Column(
            modifier = Modifier.padding(dimensionResource(R.dimen.padding_large)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = subscriptionInfo.type,
                    style = MaterialTheme.typography.displayMedium
                )
                FlowRow(
                    horizontalArrangement = Arrangement.End
                ) {
                }
            }
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.padding_medium)))
            // Price and periodicity are joined with no separator into one AnnotatedString. Each
            // span copies size, style and weight from a typography token, so a single Text renders
            // the price large in the primary colour, followed directly by the periodicity at
            // titleMedium size.
            val annotatedPriceText = buildAnnotatedString {
                withStyle(
                    style = SpanStyle(
                        color = MaterialTheme.colorScheme.primary,
                        fontSize = MaterialTheme.typography.displayLarge.fontSize,
                        fontStyle = MaterialTheme.typography.displayLarge.fontStyle,
                        fontWeight = MaterialTheme.typography.displayLarge.fontWeight
                    )
                ) {
                    append(subscriptionInfo.price)
                }
                withStyle(
                    style = SpanStyle(
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = MaterialTheme.typography.titleMedium.fontSize,
                        fontStyle = MaterialTheme.typography.titleMedium.fontStyle,
                        fontWeight = MaterialTheme.typography.titleMedium.fontWeight
                    )
                ) {
                    append(subscriptionInfo.periodicity)
                }
            }
            Text(text = annotatedPriceText)
            Spacer( modifier = Modifier.height(dimensionResource(R.dimen.padding_medium)))
            // verticalScroll lets the benefits list scroll when it is taller than the space the
            // card leaves it. Its scroll position is remembered for as long as this card stays
            // composed.
            FlowColumn (
                modifier = Modifier.verticalScroll(rememberScrollState())
            ) {
                // Calls invoke on the value returned by
                // SubscriptionCardBenefits(subscriptionInfo), using that value as its own
                // receiver, so the benefits are emitted inside this FlowColumn.
                with(SubscriptionCardBenefits(subscriptionInfo)) { invoke() }
            }
        }
    }
}

/**
 * Preview rendered on a custom landscape device size.
 */
@Preview(
    showBackground = true,
    showSystemUi = true,
    name = "Test",
    device = "spec:width=1902px,height=1005px,dpi=440,isRound=false,chinSize=0dp,orientation=landscape"
)
@Composable
private fun SubscriptionContentPreview() {
    // Wrapping the content in the app theme makes the MaterialTheme colours and typography resolve
    // as they do in the running app.
    TomTomMultiBrandTheme {
        SubscriptionContent(subscribeNow = {})
    }
}

/**
 * The graphicsLayer block reads pager state inside the layer, so swiping updates the scale without
 * recomposing the page. pageOffset is the absolute distance between this page and the current
 * scroll position. For example, with currentPage 1 and offset fraction 0.5, page 2 gets |(1 - 2) +
 * 0.5| = 0.5.
 */
fun Modifier.addCardGraphicLayer(pagerState: PagerState, page: Int) =
    this.graphicsLayer {
        val pageOffset = (
                (pagerState.currentPage - page) + pagerState
                    .currentPageOffsetFraction
                ).absoluteValue

        // Non-current pages shrink to 70% height while the pager rests on page 0, and to 80% on
        // any other page.
        val selectedScale = if (pagerState.currentPage == 0) .7f else .8f
        // Clamping the offset to 0..1 means pages one or more positions away stay at selectedScale
        // instead of extrapolating below it. For example, offset 0.5 with selectedScale 0.8 gives
        // lerp(0.8, 1, 0.5) = 0.9. Only scaleY is set, so the page width is unchanged.
        lerp(
            start = selectedScale,
            stop = 1f,
            fraction = 1f - pageOffset.coerceIn(0f, 1f)
        ).also { scale ->
            scaleY = scale
        }
    }

/**
 * Height fraction for the content column; together with the box's 0.1f, the two fill the whole
 * height.
 */
private const val ConstrainHeightDistribute = 0.9f
