/*
 * Builds the create-account screen: a form that collects name, email and password and hands them
 * to the view model, plus navigation out of the screen. CreateAccountScreen handles the view
 * model, the shared user state and the NavController, while CreateAccountContent only holds the
 * form state and reports actions through its two callbacks. The screen learns the result of a
 * create call only through the login manager's userState. Once that state reports a logged-in
 * user, it navigates to Home.
 */
package com.dralevel.tomtommultibrand.ui.screens.loginflow.createaccount

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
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
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.ui.components.CustomEditText
import com.dralevel.tomtommultibrand.ui.components.buttons.CustomFilledButton
import com.dralevel.tomtommultibrand.ui.components.topbars.BasicTopBar
import com.dralevel.tomtommultibrand.ui.components.topbars.BackIcon
import com.dralevel.tomtommultibrand.ui.navigation.Destinations
import com.dralevel.tomtommultibrand.ui.theme.TomTomMultiBrandTheme
import com.kiwi.navigationcompose.typed.navigate

@Composable
fun CreateAccountScreen(
    navController: NavController,
    model: CreateAccountViewModel = hiltViewModel<CreateAccountViewModel>(),
) {
    // Collection pauses while the lifecycle is below STARTED, and each new emission recomposes the
    // screen.
    val userState by model.loginManager.userState.collectAsStateWithLifecycle()
    // Used as the LaunchedEffect key, so the effect restarts only when the logged-in flag flips,
    // not on every userState emission.
    val isLoggedIn = userState.isUserLogin
    // Leave the screen as soon as the user is logged in
    LaunchedEffect(isLoggedIn) {
        // The effect also runs on first composition while the flag is still false, so without this
        // check it would navigate to Home straight away.
        if (userState.isUserLogin) {
            // No popUpTo options are passed, so this screen is not removed from the back stack
            // here.
            navController.navigate(Destinations.Home)
        }
    }

    // The paddingValues from the Scaffold are passed to the content so the form starts below the
    // top bar, whose title is left empty.
    Scaffold(topBar = {
        BasicTopBar(
            title = "",
            containerColor = MaterialTheme.colorScheme.surface,
            contentColor = MaterialTheme.colorScheme.onBackground,
            navigationIcon = {
                BackIcon {
                    // Pops back to whichever destination opened this screen.
                    navController.navigateUp()
                }
            },
        )
    }, containerColor = MaterialTheme.colorScheme.surface) { paddingValues ->
        CreateAccountContent(
            modifier = Modifier.padding(paddingValues),
            onCreate = model::createAccount,
            onLogin = { navController.navigate(Destinations.Login) },
        )
    }
}

/**
 * Every parameter has a default, so the form can be shown without a view model or NavController,
 * as the preview below does.
 */
@Composable
fun CreateAccountContent(
    modifier: Modifier = Modifier,
    onCreate: (nameString: String, email: String, password: String) -> Unit = { _, _, _ -> },
    onLogin: () -> Unit = {},
) {
    // rememberSaveable keeps each field, including the password and the visibility toggle, across
    // configuration changes and saved-state restoration.
    var nameString by rememberSaveable { mutableStateOf("") }
    var emailString by rememberSaveable { mutableStateOf("") }
    var passwordString by rememberSaveable { mutableStateOf("") }
    var acceptTermsOfService by rememberSaveable { mutableStateOf(false) }
    var passwordVisible by rememberSaveable { mutableStateOf(false) }
    Column(
        modifier = modifier.padding(dimensionResource(R.dimen.padding_large)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.create_account_title),
            style = MaterialTheme.typography.displayLarge,
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = stringResource(R.string.create_account_description),
            style = MaterialTheme.typography.titleLarge,
        )
        Spacer(modifier = Modifier.height(20.dp))
        CustomEditText(
            hint = stringResource(id = R.string.create_account_full_name_hint),
            value = nameString,
            modifier = Modifier.wrapContentHeight(),
            title = stringResource(R.string.create_account_full_name_label),
            onValueChange = { nameString = it },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
            singleLine = true,
        )
        CustomEditText(
            hint = stringResource(id = R.string.create_account_email_hint),
            value = emailString,
            title = stringResource(R.string.create_account_email_label),
            onValueChange = { emailString = it.trim() },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
            singleLine = true,
        )
        // The password is also trimmed on each change. Typing "ab" then a space then "c" ends as
        // "abc", because the space is dropped before "c" arrives. The field is masked unless
        // passwordVisible is true.
        CustomEditText(
            hint = stringResource(id = R.string.create_account_password_hint),
            value = passwordString,
            title = stringResource(R.string.create_account_password_label),
            onValueChange = { passwordString = it.trim() },
            trailingIcon = {
                if (passwordVisible) {
                    // The icon shows the current state: the open eye while the password is shown,
                    // and clicking hides it again. Neither icon has a content description.
                    IconButton(
                        onClick = { passwordVisible = false },
                        content = {
                            Icon(
                                imageVector = Icons.Default.Visibility,
                                contentDescription = null,
                            )
                        },
                    )
                } else {
                    IconButton(
                        onClick = { passwordVisible = true },
                        content = {
                            Icon(
                                imageVector = Icons.Default.VisibilityOff,
                                contentDescription = null,
                            )
                        },
                    )
                }
            },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
            visualTransformation = if (passwordVisible) VisualTransformation.None else PasswordVisualTransformation(),
            singleLine = true,
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Bottom,
        ) {
            // The value passed to onCheckedChange is ignored and the flag is toggled instead,
            // which gives the same result. Only the checkbox toggles it, not the text beside it.
            Checkbox(
                checked = acceptTermsOfService,
                onCheckedChange = { acceptTermsOfService = !acceptTermsOfService },
            )
            Text(
                text = stringResource(R.string.create_account_accept_terms_checkbox),
                style = MaterialTheme.typography.titleLarge,
            )
        }
        Spacer(modifier = Modifier.height(25.dp))
        val buttonEnabled = nameString.isNotEmpty() && emailString.isNotEmpty() && passwordString.isNotEmpty() && acceptTermsOfService
        // Sends the current field values as they are. No email format or password strength check
        // happens in this composable.
        CustomFilledButton(
            text = stringResource(id = R.string.create_account_button),
            onClick = { onCreate(nameString, emailString, passwordString) },
            enabled = buttonEnabled,
            modifier = Modifier.fillMaxWidth(),
        )
        Spacer(modifier = Modifier.height(16.dp))
        // weight(1f) comes from the enclosing Column's scope and takes all remaining height, so
        // the login prompt sits at the bottom of the screen.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            contentAlignment = Alignment.BottomCenter,
        ) {
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    text = stringResource(R.string.create_account_existing_account),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.headlineSmall,
                )
                Spacer(modifier = Modifier.width(4.dp))
                // Only this second text is clickable. It calls onLogin, which the screen maps to
                // navigating to the Login destination.
                Text(
                    text = stringResource(R.string.create_account_log_in),
                    color = MaterialTheme.colorScheme.tertiary,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.clickable { onLogin() },
                    style = MaterialTheme.typography.titleLarge,
                )
            }
        }
    }
}

/**
 * Renders the form with the default no-op callbacks inside the app theme.
 */
@Preview
@Composable
private fun CreateAccountContentPreview() {
    TomTomMultiBrandTheme {
        CreateAccountContent()
    }
}
