/*
 * Draws the first screen of the login flow. It shows a gradient background with a centered logo,
 * two full-width buttons at the bottom for logging in and creating an account, two faded
 * decorative images, and a loading overlay. OnboardingScreen reads only the loading flag from the
 * view model's login manager user state. It passes that flag, with two navigation lambdas, into
 * OnboardingContent. OnboardingContent holds no state and only reports clicks, so the preview can
 * render it without a view model or NavController.
 */
package com.dralevel.tomtommultibrand.ui.screens.loginflow.onboarding

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.extensions.linearGradient
import com.dralevel.tomtommultibrand.ui.components.buttons.CustomFilledButton
import com.dralevel.tomtommultibrand.ui.components.buttons.CustomOutlinedButton
import com.dralevel.tomtommultibrand.ui.navigation.Destinations
import com.dralevel.tomtommultibrand.ui.theme.ExtendedTheme
import com.dralevel.tomtommultibrand.ui.theme.TomTomMultiBrandTheme
import com.kiwi.navigationcompose.typed.navigate

/**
 * The login button pushes Destinations.Login and the other button pushes
 * Destinations.CreateAccount through the typed navigate extension; nothing is popped, so Back
 * returns here.
 */
@Composable
fun OnboardingScreen(
    navController: NavController,
    model: OnboardingViewModel = hiltViewModel(),
) {
    // Collection is lifecycle-aware and pauses while the screen is below STARTED. Reading value
    // here recomposes this function on every user state emission, even one that leaves isLoading
    // unchanged.
    val loading = model.loginManager.userState.collectAsStateWithLifecycle().value.isLoading
    OnboardingContent(
        loading = loading,
        onLoginClick = {
            navController.navigate(Destinations.Login)
        },
        onCreateAccountClick = {
            navController.navigate(Destinations.CreateAccount)
        }
    )
}

/**
 * Every parameter has a default, so a bare call renders with no overlay and with clicks that do
 * nothing.
 */
@Composable
fun OnboardingContent(
    loading: Boolean = false,
    onLoginClick: () -> Unit = { },
    onCreateAccountClick: () -> Unit = { },
) {
    // Children of this Box are drawn in declaration order, and each later one paints over the
    // earlier ones. The overlay comes last so it covers the logo, buttons and images.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .linearGradient(ExtendedTheme.colors.gradientOnboardingScreen, 5.5f)
        ,
        contentAlignment = Alignment.TopStart
    ) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Image(
                painter = painterResource(id = R.drawable.ic_logo_login_screen),
                contentDescription = "Search Places"
            )
        }
        // Arrangement.Bottom pushes the 12 dp spacer and both buttons against the bottom edge,
        // inside the large padding.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(dimensionResource(id = R.dimen.padding_large)),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(modifier = Modifier.height(12.dp))
            CustomFilledButton(
                stringResource(id = R.string.login_button),
                Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp),
                containerColor = MaterialTheme.colorScheme.primary,
                contentColor = MaterialTheme.colorScheme.surface,
                shape = MaterialTheme.shapes.medium
            ) {
                onLoginClick()
            }
            CustomOutlinedButton(
                stringResource(id = R.string.login_create_account_button),
                Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp),
                borderColor = MaterialTheme.colorScheme.surface,
                textColor = MaterialTheme.colorScheme.surface,
                shape = MaterialTheme.shapes.medium
            ) {
                onCreateAccountClick()
            }
        }
        // These decorative images are drawn after the buttons and may overlap them. Alpha 0.8 lets
        // the gradient and buttons show through. The images have no click handling, so touches
        // still reach the buttons underneath.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 70.dp)
                .alpha(0.8f),
            contentAlignment = Alignment.TopEnd
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_mivia_onboarding_top_squres),
                contentDescription = null
            )
        }
        // Filling the whole Box lets BottomStart pin the image to the bottom-left corner, lifted
        // 50 dp from the bottom.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = 50.dp)
                .alpha(0.8f),
            contentAlignment = Alignment.BottomStart
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_mivia_onboarding_bottom_squres),
                contentDescription = null
            )
        }
        // Overlay shown while the user state is loading
        AnimatedVisibility(visible = loading) {
            FullScreenLoadingIndicator()
        }
    }
}

@Composable
@Preview(showSystemUi = true)
private fun OnboardingContentPreview() {
    // Wrapping the preview in the app theme makes the MaterialTheme colors and shapes used by the
    // buttons resolve as they do in the app.
    TomTomMultiBrandTheme {
        OnboardingContent()
    }
}
