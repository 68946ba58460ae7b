/*
 * Shows the login form and routes what it produces. LoginScreen collects the user state from the
 * view model's loginManager and goes to the home destination once that state reports a logged-in
 * user. The login button and keyboard action only call model.login, so reaching home depends on
 * that state changing, not on the callback. Forgot password and create account navigate directly
 * through the NavController. LoginContent owns the typed text and reports actions only through
 * lambdas, so it can render without a view model.
 */
package com.dralevel.tomtommultibrand.ui.screens.loginflow.login

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.ui.components.buttons.CustomFilledButton
import com.dralevel.tomtommultibrand.ui.components.topbars.BackIcon
import com.dralevel.tomtommultibrand.ui.components.topbars.BasicTopBar
import com.dralevel.tomtommultibrand.ui.navigation.Destinations
import com.dralevel.tomtommultibrand.ui.theme.TomTomMultiBrandTheme
import com.kiwi.navigationcompose.typed.navigate

@Composable
fun LoginScreen(
    navController: NavController,
    model: LoginViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so state
    // emitted while the screen is stopped is not seen until it starts again.
    val userState by model.loginManager.userState.collectAsStateWithLifecycle()

    // Keyed on userState, so the effect restarts on every new state. A state that already says
    // logged in when the screen first composes navigates to Home at once.
    LaunchedEffect(userState) {
        if (userState.isUserLogin) {
            navController.navigate(Destinations.Home)
        }
    }

    Scaffold(
        topBar = {
            BasicTopBar(
                title = "",
                containerColor = MaterialTheme.colorScheme.surface,
                contentColor = MaterialTheme.colorScheme.onBackground,
                navigationIcon = {
                    BackIcon {
                        // Pops back along the existing back stack instead of pushing a new
                        // destination.
                        navController.navigateUp()
                    }
                }
            )
        },
        containerColor = MaterialTheme.colorScheme.surface,
    ) { innerPadding ->
        LoginContent(
            modifier = Modifier.padding(innerPadding),
            onLogin = { email, password -> model.login(email, password) },
            onForgotPassword = {
                navController.navigate(Destinations.ForgotPassword)
            },
            onCreateAccount = {
                navController.navigate(Destinations.CreateAccount)
            }
        )
    }
}

@Composable
fun LoginContent(
    modifier: Modifier = Modifier,
    onLogin: (email: String, password: String) -> Unit = { _: String, _: String -> },
    onForgotPassword: () -> Unit = { },
    onCreateAccount: () -> Unit = { }
) {
    // rememberSaveable keeps both fields across configuration changes and activity recreation;
    // plain remember would reset them to "".
    var email by rememberSaveable { mutableStateOf("") }
    var password by rememberSaveable { mutableStateOf("") }

    //region UI
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(dimensionResource(id = R.dimen.padding_large)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.login_title),
            style = MaterialTheme.typography.displayLarge
        )

        Spacer(modifier = Modifier.height(8.dp))

        Text(
            text = stringResource(id = R.string.login_description),
            style = MaterialTheme.typography.titleLarge
        )

        EmailPassContent(
            email = email,
            pass = password,
            onEmailChanged = { email = it.trim() },
            onPassChanged = { password = it.trim() },
            forgotPassword = onForgotPassword,
            onDone = {
                onLogin(email, password)
            }
        )

        CustomFilledButton(
            text = stringResource(id = R.string.login_button),
            modifier = Modifier.fillMaxWidth(),
            enabled = email.isNotEmpty() && password.isNotEmpty()
        ) {
            onLogin(email, password)
        }

        Spacer(modifier = Modifier.height(20.dp))

        // weight(1f) gives this Box all of the Column's remaining height, and BottomCenter then
        // pins the sign-up row to the bottom of the screen however tall the form above it is.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            contentAlignment = Alignment.BottomCenter
        ) {
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = stringResource(id = R.string.login_dont_have_account_label),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.headlineSmall
                )
                Spacer(modifier = Modifier.width(4.dp))
                // Only this label is clickable; the preceding text is not.
                Text(
                    modifier = Modifier.clickable(onClick = onCreateAccount),
                    text = stringResource(id = R.string.login_create_account_button),
                    color = MaterialTheme.colorScheme.tertiary,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleLarge
                )
            }
        }
    }
    //endregion
}

/**
 * Uses LoginContent's default no-op callbacks, so the preview needs no view model or
 * NavController.
 */
@Preview
@Composable
private fun LoginContentPreview() {
    TomTomMultiBrandTheme {
        LoginContent()
    }
}
