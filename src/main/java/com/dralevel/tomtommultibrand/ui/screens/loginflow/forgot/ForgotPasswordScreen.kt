/*
 * Runs the forgot-password flow as a series of steps driven by a Hilt view model's backend state.
 * ForgotPasswordScreen collects that state. It shows toasts for errors and on completion, routes
 * back presses, and returns to Login once the step becomes Done. ForgotPasswordContent picks the
 * input UI for the current step: email, a four-box code or a new password. It keeps every input in
 * saveable state and sends the values to view-model callbacks through either the keyboard action
 * or the bottom button. SetCodeContent links its four single-character boxes with focus
 * requesters, so a non-empty entry moves focus to the next box.
 */
package com.dralevel.tomtommultibrand.ui.screens.loginflow.forgot

import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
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
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.focusTarget
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.ui.components.CircleIcon
import com.dralevel.tomtommultibrand.ui.components.CustomCircularProgressIndicator
import com.dralevel.tomtommultibrand.ui.components.CustomEditText
import com.dralevel.tomtommultibrand.ui.components.buttons.CustomFilledButton
import com.dralevel.tomtommultibrand.ui.components.topbars.BasicTopBar
import com.dralevel.tomtommultibrand.ui.navigation.Destinations
import com.dralevel.tomtommultibrand.ui.screens.loginflow.forgot.ForgotPasswordViewModel.BackendState
import com.dralevel.tomtommultibrand.ui.screens.loginflow.forgot.ForgotPasswordViewModel.ForgotPasswordStep
import com.dralevel.tomtommultibrand.ui.theme.TomTomMultiBrandTheme
import com.kiwi.navigationcompose.typed.createRoutePattern

/**
 * Connects the view model to the stateless content: it reads the state, runs the side effects, and
 * passes the view model's methods down as plain callbacks.
 */
@Composable
fun ForgotPasswordScreen(
    navController: NavController,
    viewModel: ForgotPasswordViewModel = hiltViewModel()
) {
    // Captured here because the effects below run outside composition and need a Context for
    // toasts and string lookups.
    val context = LocalContext.current
    // Collection pauses while the lifecycle is below STARTED, and each new state recomposes the
    // screen.
    val backendState by viewModel.backendState.collectAsStateWithLifecycle()

    // Keyed on the message, so the effect runs only when it changes; on null the let block does
    // nothing.
    LaunchedEffect(backendState.errorMessage) {
        backendState.errorMessage?.let {
            // The message is either literal text or a string resource id; any other type produces
            // an empty toast text.
            val message = if(it is String) {
                it
            }else if(it is Int) {
                context.getString(it)
            } else {
                ""
            }
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            // Clearing sets the key back to null, so a later error with the same value counts as a
            // change and is shown again.
            viewModel.resetErrorMessage()
        }
    }

    // Overrides system back: on the first step it leaves the screen, and on any later step the
    // view model decides what happens.
    BackHandler {
        if (backendState.step is ForgotPasswordStep.Email) {
            navController.navigateUp()
        } else {
            viewModel.backHandler()
        }
    }

    // Keyed on the step, so the success toast and navigation fire once for each transition into
    // Done.
    LaunchedEffect(backendState.step) {
        if (backendState.step is ForgotPasswordStep.Done) {
            Toast.makeText(
                context,
                context.getString(R.string.forgot_password_changed_successfully),
                Toast.LENGTH_SHORT
            ).show()
            // The false argument keeps the Login entry and removes only the entries above it, this
            // screen included.
            navController.popBackStack(createRoutePattern<Destinations.Login>(), false)
        }
    }

    // The top bar title and the shared layout come from the current step's resources, so adding a
    // step means supplying those ids.
    Scaffold(
        topBar = {
            BasicTopBar(
                title = stringResource(backendState.step.topBarTitle),
                navigationIcon = {
                    ForgotPasswordNavigationIcon(navController)
                }
            )
        },
        containerColor = MaterialTheme.colorScheme.primary
    ) { innerPadding ->
        ForgotPasswordContent(
            backendState = backendState,
            modifier = Modifier.padding(innerPadding),
            sendEmail = viewModel::sendEmail,
            sendCode = viewModel::sendCode,
            resetPassword = viewModel::resetPassword,
            resendCode = viewModel::resendCode
        )
        // Emitted after the content, so while loading is true it is drawn over the form.
        CustomCircularProgressIndicator(isLoading = backendState.isLoading)
    }
}

/**
 * Holds only the user's inputs as local state. What to show comes from backendState, and every
 * submission goes out through the four callbacks.
 */
@Composable
fun ForgotPasswordContent(
    backendState: BackendState,
    modifier: Modifier = Modifier,
    sendEmail: (String) -> Unit,
    sendCode: (String) -> Unit,
    resetPassword: (String, String) -> Unit,
    resendCode: () -> Unit
) {
    //Email
    var email by rememberSaveable { mutableStateOf("") }

    //Code
    val code1 = rememberSaveable { mutableStateOf("") }
    // Kept as MutableState objects rather than delegated vars so SetCodeContent can write them
    // directly. They live here, not in the child, so typed digits survive step changes and
    // recreation.
    val code2 = rememberSaveable { mutableStateOf("") }
    val code3 = rememberSaveable { mutableStateOf("") }
    val code4 = rememberSaveable { mutableStateOf("") }

    //Reset Pass
    val password = rememberSaveable { mutableStateOf("") }
    // Both password fields persist for as long as this composable stays in composition, as the
    // email does when the user returns to the Email step.
    val confirmPassword = rememberSaveable { mutableStateOf("") }

    // Only the top corners take the theme's large shape and the bottom corners stay square, which
    // sets the panel apart from the primary-coloured Scaffold behind it.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(
                color = MaterialTheme.colorScheme.surface,
                shape = RoundedCornerShape(
                    topStart = MaterialTheme.shapes.large.topStart,
                    topEnd = MaterialTheme.shapes.large.topEnd,
                    bottomEnd = CornerSize(0.dp),
                    bottomStart = CornerSize(0.dp)
                )
            )
            .padding(dimensionResource(R.dimen.padding_large)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A step with no icon skips the circle but keeps the spacer below it. The empty onClick
        // makes the icon purely decorative.
        backendState.step.icon?.let {
            CircleIcon(
                icon = it,
                circleColor = MaterialTheme.colorScheme.secondary,
                iconTint = MaterialTheme.colorScheme.primary,
                circleSize = 90.dp,
                iconSize = 40.dp,
                onClick = {}
            )
        }
        Spacer(modifier = Modifier.height(20.dp))
        Text(
            text = stringResource(backendState.step.title),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.displayMedium,
        )
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = stringResource(backendState.step.description),
            modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.padding_extra_large)),
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineMedium
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Chooses the input widget by step. Done draws nothing, because the effect in
        // ForgotPasswordScreen navigates away at that point.
        when (backendState.step) {
            is ForgotPasswordStep.Email -> {
                // The keyboard's Done action submits the email exactly as the bottom button does.
                CustomEditText(
                    title = stringResource(R.string.forgot_password_email_address_label),
                    hint = stringResource(R.string.forgot_password_email_address_hint),
                    value = email,
                    keyboardOptions = KeyboardOptions(
                        autoCorrectEnabled = false,
                        keyboardType = KeyboardType.Email,
                        imeAction = ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(
                        onDone = { sendEmail(email) }
                    ),
                    onValueChange = { email = it }
                )
            }

            is ForgotPasswordStep.Code -> {
                // Gets the state holders themselves, not their values, so edits in the child are
                // visible here when the button builds the code.
                SetCodeContent(
                    code1 = code1,
                    code2 = code2,
                    code3 = code3,
                    code4 = code4,
                    sendCode = sendCode,
                    resend = resendCode
                )
            }

            is ForgotPasswordStep.ResetPass -> {
                // The trailing lambda reads both fields only when it is invoked, so it always
                // sends their current text.
                ResetPasswordContent(
                    pass1 = password,
                    pass2 = confirmPassword
                ) {
                    resetPassword(password.value, confirmPassword.value)
                }
            }

            is ForgotPasswordStep.Done -> {}
        }

        // weight(1f) makes this Box take all the height left over in the Column, which pins the
        // button to the bottom whatever the step's content height.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            contentAlignment = Alignment.BottomCenter,
        ) {
            // The button's text comes from the step, and its handler repeats each step's keyboard
            // action so both paths submit the same data.
            CustomFilledButton(
                text = stringResource(backendState.step.buttonText),
                modifier = Modifier.fillMaxWidth(),
                onClick = {
                    when (backendState.step) {
                        is ForgotPasswordStep.Email -> {
                            sendEmail(email)
                        }

                        is ForgotPasswordStep.Code -> {
                            // The boxes are joined in order without separators. For example, "1",
                            // "2", "" and "4" produce "124", because an empty box adds nothing.
                            sendCode("${code1.value}${code2.value}${code3.value}${code4.value}")
                        }

                        is ForgotPasswordStep.ResetPass -> {
                            resetPassword(password.value, confirmPassword.value)
                        }

                        is ForgotPasswordStep.Done -> {}
                    }
                }
            )
        }
    }
}

/**
 * Lays out four one-character code boxes in a row and lets the keyboard step through them;
 * submitting happens on the last box's Done action or through the parent's button.
 */
@Composable
fun SetCodeContent(
    code1: MutableState<String>,
    code2: MutableState<String>,
    code3: MutableState<String>,
    code4: MutableState<String>,
    sendCode: (String) -> Unit,
    resend: () -> Unit
) {
    // Remembered so the same requester stays attached to its box across recompositions.
    // focusRequester0 belongs to the box for code1, and so on up to focusRequester3 for code4.
    val focusRequester0 = remember { FocusRequester() }
    val focusRequester1 = remember { FocusRequester() }
    val focusRequester2 = remember { FocusRequester() }
    val focusRequester3 = remember { FocusRequester() }

    // Start alignment keeps the resend text flush left under the row of boxes.
    Column(horizontalAlignment = Alignment.Start) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // take(1) stores only the first character of the new text, so pasting "1234" stores
            // "1". Any non-empty change moves focus to the next box, while deleting back to empty
            // leaves focus here.
            OptCodeEditText(
                value = code1.value,
                focusRequester = focusRequester0,
                modifier = Modifier.weight(0.25f),
                onValueChange = { value ->
                    code1.value = value.take(1)
                    if (value.isNotEmpty()) focusRequester1.requestFocus()
                },
                options = KeyboardOptions(
                    autoCorrectEnabled = false,
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Next
                ),
                actions = KeyboardActions(
                    onNext = { focusRequester1.requestFocus() }
                )
            )
            // Same rule as the first box: focus moves on to the third box.
            OptCodeEditText(
                value = code2.value,
                focusRequester = focusRequester1,
                modifier = Modifier.weight(0.25f),
                onValueChange = { value ->
                    code2.value = value.take(1)
                    if (value.isNotEmpty()) focusRequester2.requestFocus()
                },
                options = KeyboardOptions(
                    autoCorrectEnabled = false,
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Next
                ),
                actions = KeyboardActions(
                    onNext = { focusRequester2.requestFocus() }
                )
            )
            // Same rule again, moving focus on to the last box.
            OptCodeEditText(
                value = code3.value,
                focusRequester = focusRequester2,
                modifier = Modifier.weight(0.25f),
                onValueChange = { value ->
                    code3.value = value.take(1)
                    if (value.isNotEmpty()) focusRequester3.requestFocus()
                },
                options = KeyboardOptions(
                    autoCorrectEnabled = false,
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Next
                ),
                actions = KeyboardActions(
                    onNext = { focusRequester3.requestFocus() }
                )
            )
            // The last box requests no further focus, and its Done action submits all four values
            // joined in order.
            OptCodeEditText(
                value = code4.value,
                focusRequester = focusRequester3,
                modifier = Modifier.weight(0.25f),
                onValueChange = { value ->
                    code4.value = value.take(1)
                },
                options = KeyboardOptions(
                    autoCorrectEnabled = false,
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Done
                ),
                actions = KeyboardActions(
                    onDone = { sendCode("${code1.value}${code2.value}${code3.value}${code4.value}") }
                )
            )
        }
        Spacer(modifier = Modifier.height(12.dp))
        // Two colour spans make the resend words stand out, but the clickable modifier covers the
        // whole text, so a tap anywhere on it resends.
        Text(
            text = buildAnnotatedString {
                withStyle(style = SpanStyle(color = MaterialTheme.colorScheme.onSurface)) {
                    append(stringResource(R.string.forgot_password_receive_code_label))
                }
                withStyle(style = SpanStyle(color = MaterialTheme.colorScheme.tertiary)) {
                    // The space goes inside the second span so the label and the resend words do
                    // not run together.
                    append(" ")
                    append(stringResource(R.string.forgot_password_resend_button))
                }
            },
            modifier = Modifier.clickable(onClick = { resend() }),
            style = MaterialTheme.typography.headlineMedium,
        )
    }
}

/**
 * Draws one centered code box that the parent can focus through the given requester. The defaults
 * provide a number keyboard with no IME action.
 */
@Composable
fun OptCodeEditText(
    value: String,
    focusRequester: FocusRequester,
    modifier: Modifier = Modifier,
    onValueChange: (String) -> Unit,
    options: KeyboardOptions = KeyboardOptions(
        autoCorrectEnabled = false,
        keyboardType = KeyboardType.Number
    ),
    actions: KeyboardActions = KeyboardActions.Default
) {
    // The padding on the outer Box sets the gap between boxes, since the weighted modifier from
    // the row is applied here.
    Box(
        modifier = modifier
            .padding(10.dp),
        contentAlignment = Alignment.Center
    ) {
        // The field shows exactly the value it is given and reports every edit to onValueChange,
        // so any length limit is enforced by the caller.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier
                .focusTarget()
                .focusRequester(focusRequester),
            textStyle = MaterialTheme.typography.titleLarge.copy(
                textAlign = TextAlign.Center
            ),
            keyboardOptions = options,
            keyboardActions = actions,
            shape = MaterialTheme.shapes.medium,
            colors = OutlinedTextFieldDefaults.colors(
                focusedContainerColor = MaterialTheme.colorScheme.surfaceContainerLow,
                unfocusedContainerColor = MaterialTheme.colorScheme.surfaceContainerLow,
            ),
        )
    }
}

/**
 * Previews the Email step with no-op callbacks and loading off.
 */
@Preview(showBackground = true)
@Composable
private fun ForgotPassword_Email_ContentPreview() {
    TomTomMultiBrandTheme() {
        ForgotPasswordContent(
            backendState = BackendState(
                isLoading = false,
                step = ForgotPasswordStep.Email()
            ),
            modifier = Modifier,
            sendEmail = { _ -> },
            sendCode = { _ -> },
            resetPassword = { _, _ -> },
            resendCode = {}
        )
    }
}

/**
 * Previews the Code step, including the four boxes and the resend text.
 */
@Preview(showBackground = true)
@Composable
private fun ForgotPassword_Code_ContentPreview() {
    TomTomMultiBrandTheme() {
        ForgotPasswordContent(
            backendState = BackendState(
                isLoading = false,
                step = ForgotPasswordStep.Code()
            ),
            modifier = Modifier,
            sendEmail = { _ -> },
            sendCode = { _ -> },
            resetPassword = { _, _ -> },
            resendCode = {}
        )
    }
}

/**
 * Previews the ResetPass step with its two password fields.
 */
@Preview(showBackground = true)
@Composable
private fun ForgotPassword_ResetPassword_ContentPreview() {
    TomTomMultiBrandTheme() {
        ForgotPasswordContent(
            backendState = BackendState(
                isLoading = false,
                step = ForgotPasswordStep.ResetPass()
            ),
            modifier = Modifier,
            sendEmail = { _ -> },
            sendCode = { _ -> },
            resetPassword = { _, _ -> },
            resendCode = {}
        )
    }
}
