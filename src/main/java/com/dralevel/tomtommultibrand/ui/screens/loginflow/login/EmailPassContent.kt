/*
 * Renders an email-and-password login form that holds no field text of its own: the caller passes
 * both values in and gets every edit back through callbacks. The only local state is a saved
 * password-visibility flag and two focus requesters, which link the email field's Next key to the
 * password field. The password field's Done action and the password-recovery link hand control
 * straight to lambdas from the caller. A preview renders the form inside the app theme with empty
 * values and callbacks that do nothing.
 */
package com.dralevel.tomtommultibrand.ui.screens.loginflow.login

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.ui.components.CustomEditText
import com.dralevel.tomtommultibrand.ui.theme.TomTomMultiBrandTheme

@Composable
fun EmailPassContent(
    email: String,
    pass: String,
    modifier: Modifier = Modifier,
    onEmailChanged: (String) -> Unit,
    onPassChanged: (String) -> Unit,
    forgotPassword: () -> Unit,
    onDone: KeyboardActionScope.() -> Unit
) {
    // rememberSaveable keeps this flag through activity recreation, such as rotation, so a shown
    // password stays shown. It starts as false, so the password is masked the first time the form
    // appears.
    val showPassword = rememberSaveable { mutableStateOf(false) }
    // remember keeps one requester instance across recompositions. The email field's Next action
    // calls passFocus, so passFocus must stay the same object that is handed to the password field
    // below.
    val emailFocus = remember { FocusRequester() }
    val passFocus = remember { FocusRequester() }

    Column(
        modifier = modifier.padding(vertical = 30.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Autocorrect is off and the keyboard is set for email. Pressing Next calls requestFocus
        // on passFocus, which moves the cursor to the password field instead of leaving the form.
        CustomEditText(
            value = email,
            hint = stringResource(id = R.string.login_email_address_hint),
            title = stringResource(id = R.string.login_email_address_label),
            focusRequester = emailFocus,
            keyboardOptions = KeyboardOptions().copy(
                autoCorrectEnabled = false,
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Next
            ),
            keyboardActions = KeyboardActions(
                onNext = { passFocus.requestFocus() }
            ),
            onValueChange = onEmailChanged
        )
        Spacer(modifier = Modifier.height(18.dp))
        // The visual transformation only changes what is drawn. The pass string sent to
        // onPassChanged is the same whether or not the characters are masked.
        CustomEditText(
            value = pass,
            hint = stringResource(id = R.string.login_password_hint),
            title = stringResource(id = R.string.login_password_label),
            focusRequester = passFocus,
            visualTransformation = if (showPassword.value) VisualTransformation.None
            else PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions().copy(
                autoCorrectEnabled = false,
                keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Done
            ),
            trailingIcon = {
                if (showPassword.value) {
                    // The icon shows the current state. While the password is visible, the
                    // open-eye icon appears, and tapping it sets the flag back to false, which
                    // masks the text again.
                    IconButton(onClick = { showPassword.value = false }) {
                        Icon(
                            modifier = Modifier,
                            imageVector = Icons.Filled.Visibility,
                            contentDescription = "visibility icon"
                        )
                    }
                } else {
                    // While the password is masked, the crossed-out eye icon appears, and tapping
                    // it sets the flag to true, which removes the mask on the next recomposition.
                    IconButton(onClick = { showPassword.value = true }) {
                        Icon(
                            modifier = Modifier,
                            imageVector = Icons.Filled.VisibilityOff,
                            contentDescription = "visibility icon"
                        )
                    }
                }
            },
            keyboardActions = KeyboardActions(
                onDone = onDone
            ),
            onValueChange = onPassChanged
        )

        // Providing null for LocalRippleConfiguration turns off the Material ripple for clickable
        // content in this block, so tapping the recovery text shows no ripple.
        CompositionLocalProvider(
            LocalRippleConfiguration provides null
        ) {
            // The box fills the full width and uses CenterEnd, which pushes the narrower link to
            // the trailing edge.
            Box(
                modifier = Modifier
                    .fillMaxWidth(),
                contentAlignment = Alignment.CenterEnd
            ) {
                // clickable comes before padding in the modifier chain, so the 10dp padding lies
                // inside the click bounds and enlarges the tap target around the text.
                Text(
                    modifier = Modifier
                        .wrapContentWidth()
                        .clickable {
                            forgotPassword()
                        }
                        .padding(10.dp),
                    text = stringResource(id = R.string.login_recovery_password),
                    style = MaterialTheme.typography.bodyLarge,
                    color = MaterialTheme.colorScheme.tertiary,
                    textAlign = TextAlign.End
                )
            }
        }
    }
}

@Composable
@Preview(
    showBackground = true,
    backgroundColor = 0xFFFFFFFF
)
private fun EmailPassContentPreview() {
    TomTomMultiBrandTheme {
        // The Surface provides the theme background and sets magenta as the default content color
        // for children that do not set a color of their own.
        Surface(
            color = MaterialTheme.colorScheme.background,
            contentColor = Color.Magenta
        ) {
            // The empty values and no-op callbacks keep both fields empty in the preview, because
            // their text comes only from these constants.
            EmailPassContent(
                modifier = Modifier.safeDrawingPadding(),
                email = "",
                pass = "",
                onEmailChanged = {},
                onPassChanged = {},
                forgotPassword = {},
                onDone = {}
            )
        }
    }
}
