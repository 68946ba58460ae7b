/*
 * Renders the onboarding feature carousel. FeaturesScreen collects the view model's backend state
 * and hands its feature list to FeaturesContent, which builds a horizontal pager with one
 * FeaturePage per item. Each page stacks a full-size background image, a row of position dots from
 * SelectedFeature, a title, a description and an outlined button. The button on every page runs
 * the same callback, which calls continueOrSkipOverview on the view model with a lambda that
 * navigates to Home. The previews render the whole carousel from the companion's sample list, and
 * a single page on its own.
 */
package com.dralevel.tomtommultibrand.ui.screens.onboarding.features

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.navOptions
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.ui.components.buttons.CustomOutlinedButton
import com.dralevel.tomtommultibrand.ui.navigation.Destinations
import com.dralevel.tomtommultibrand.ui.screens.onboarding.features.FeaturesViewModel.Companion.FEATURE_DATA_INFO
import com.dralevel.tomtommultibrand.ui.theme.TomTomMultiBrandTheme
import com.kiwi.navigationcompose.typed.navigate

@Composable
fun FeaturesScreen(
    navController: NavController,
    featuresViewModel: FeaturesViewModel = hiltViewModel(),
) {
    // The screen recomposes whenever backendState emits, and collection pauses while the lifecycle
    // is below STARTED.
    val backendState by featuresViewModel.backendState.collectAsStateWithLifecycle()
    FeaturesContent(
        featuresData = backendState.featureData,
        modifier = Modifier,
        onNavigateBack = {
            featuresViewModel.continueOrSkipOverview {
                // launchSingleTop stops repeated button taps from stacking a second Home when Home
                // is already on top of the back stack.
                navController.navigate(
                    Destinations.Home,
                    navOptions { launchSingleTop = true })
            }
        },
    )
}

@Composable
fun FeaturesContent(
    featuresData: List<FeatureData>,
    modifier: Modifier = Modifier,
    onNavigateBack: () -> Unit = {},
) {
    // The page count is read through a lambda, so a new list size from the view model updates the
    // pager. An empty list gives zero pages, so the content block never indexes the list. Since
    // page is always below size, featuresData[page] stays in range.
    val pagerState = rememberPagerState(pageCount = { featuresData.size })
    HorizontalPager(
        state = pagerState,
        modifier = modifier.fillMaxSize()
    ) { page ->
        val feature = featuresData[page]
        // The total count and this page's index are passed down so each page draws its own dot row
        // with its own position filled.
        FeaturePage(
            feature,
            featuresData.size,
            page,
            modifier = Modifier.fillMaxSize(),
            onNavigateBack = { onNavigateBack() })
    }

}

@Composable
internal fun FeaturePage(
    data: FeatureData,
    numberOfFeatures: Int,
    selectedIndex: Int,
    modifier: Modifier = Modifier,
    onNavigateBack: () -> Unit = {},
) {
    // Children are drawn in order, so the image is painted first and the text column sits on top
    // of it, anchored to the bottom of the screen by BottomCenter.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.BottomCenter,
    ) {
        // FillBounds stretches the image to the page's exact size and ignores its aspect ratio, so
        // the background can distort on unusual screen shapes.
        Image(
            painter = painterResource(data.background),
            contentDescription = "Feature image",
            modifier = Modifier
                .fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(dimensionResource(R.dimen.padding_large)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            SelectedFeature(
                numberOfFeatures,
                selectedIndex,
                modifier = Modifier
                    .padding(
                        vertical = dimensionResource(R.dimen.padding_medium),
                    )
            )
            Text(
                text = stringResource(data.title),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        vertical = dimensionResource(R.dimen.padding_medium),
                    ),
                color = Color.White,
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.displayLarge,
            )
            Text(
                text = stringResource(data.description),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        vertical = dimensionResource(R.dimen.padding_medium),
                    ),
                color = Color.White,
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.titleLarge,
            )

            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.padding_medium)))
            // Every page wires its button to the same onNavigateBack, so tapping it on the first
            // page takes the same path as on the last.
            CustomOutlinedButton(
                text = stringResource(data.bottomText),
                modifier = Modifier.fillMaxWidth(),
                borderColor = MaterialTheme.colorScheme.surface,
                textColor = Color.White,
                onClick = onNavigateBack)
        }
    }
}

@Composable
fun SelectedFeature(
    numberOfFeatures: Int,
    selectedIndex: Int,
    modifier: Modifier
) {
    Row(
        modifier = modifier.padding(
            bottom = dimensionResource(R.dimen.padding_small)
        ),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Each feature gets one dot, and a count of zero leaves the row empty.
        for (i in 0 until numberOfFeatures) {
            Canvas(
                modifier = Modifier
                    .padding(
                        horizontal = dimensionResource(R.dimen.padding_extra_small),
                    )
                    .size(15.dp)
            ) {
                // The current page is a filled dot, the others are outlined
                val isSelected = selectedIndex == i
                // The radius is in pixels, so the 3 is pixels, not dp. At density 2 the 15dp
                // canvas is 30px wide. A selected dot is filled with radius 15px. An unselected
                // dot has radius 12px and a 4px stroke centred on that radius, which reaches out
                // to 14px and stays inside the canvas.
                drawCircle(
                    color = Color.White,
                    radius = if (isSelected) size.width / 2 else size.width / 2 - 3,
                    style = if (isSelected) Fill else Stroke(width = 2.dp.toPx())
                )
            }
        }
    }
}

//region Previews
@FullDevicePreview()
@Composable
fun FeatureContentPreview() {
    TomTomMultiBrandTheme {
        // The pager is filled with the companion's sample list, so the preview shows as many pages
        // and dots as that list holds.
        FeaturesContent(FEATURE_DATA_INFO)
    }
}

@FullDevicePreview()
@Composable
fun FeaturePagePreview() {
    TomTomMultiBrandTheme {
        // With numberOfFeatures = 1 and selectedIndex = 0, the dot row shows a single filled dot.
        FeaturePage(
            FeatureData(
                background = R.drawable.background_1,
                title = R.string.onboarding_restrict_access,
                description = R.string.onboarding_restrict_access_text,
                bottomText = R.string.button_continue
            ),
            numberOfFeatures = 1,
            selectedIndex = 0,
        )
    }
}
//endregion
