/*
 * Renders the reset-password step of the forgot-password flow as two password fields, each with
 * its own show/hide toggle. The caller owns both text states and gets edits by direct writes to
 * them, while visibility and focus state stay local to this composable. Next on the keyboard in
 * the first field moves focus to the second, and Done in the second calls resetPassword, so
 * keyboard submission happens only from the confirmation field.
 */
package com.dralevel.tomtommultibrand.ui.screens.loginflow.forgot

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.ui.components.CustomEditText
import com.dralevel.tomtommultibrand.ui.theme.TomTomMultiBrandTheme

/**
 * The values come in as MutableState so the caller can read them when resetPassword runs; nothing
 * here compares the two entries or checks them for emptiness.
 */
@Composable
fun ResetPasswordContent(
    pass1: MutableState<String>,
    pass2: MutableState<String>,
    modifier: Modifier = Modifier,
    resetPassword: () -> Unit
) {
    // rememberSaveable keeps the choice across configuration changes, and the false start value
    // means each field opens masked.
    val isPass1Visible = rememberSaveable {
        mutableStateOf(false)
    }

    val isPass2Visible = rememberSaveable {
        mutableStateOf(false)
    }

    // Plain remember is enough because a focus requester only has to live as long as this
    // composition; nothing here requests focus on the first field, so this one is only attached.
    val pass1FocusRequester = remember {
        FocusRequester()
    }

    val pass2FocusRequester = remember {
        FocusRequester()
    }

    Column(
        modifier = modifier,
    ) {
        // The new-password field; its onNext works only because pass2FocusRequester is also passed
        // to the second field, which gives the focus jump a target.
        CustomEditText(
            title = stringResource(id = R.string.forgot_password_step_reset_new_password_label),
            value = pass1.value,
            hint = stringResource(id = R.string.forgot_password_step_reset_enter_password_hint),
            keyboardOptions = KeyboardOptions().copy(
                autoCorrectEnabled = false,
                keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Next
            ),
            onValueChange = { pass1.value = it },
            keyboardActions = KeyboardActions(
                onNext = {
                    pass2FocusRequester.requestFocus()
                }
            ),
            focusRequester = pass1FocusRequester,
            visualTransformation = if (isPass1Visible.value) {
                // With visibility on, the text is drawn as typed; otherwise the password
                // transformation masks every character.
                VisualTransformation.None
            } else {
                PasswordVisualTransformation()
            },
            trailingIcon = if (isPass1Visible.value) {
                {
                    // The trailing icon is picked again on each recomposition, so tapping here
                    // sets visibility false and the next pass shows the masked text and the plain
                    // eye icon.
                    IconButton(
                        onClick = {
                            isPass1Visible.value = false
                        }
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_eye_slash),
                            contentDescription = "Password not visible.",
                            tint = Color.Unspecified
                        )
                    }
                }
            } else {
                {
                    // When masked, the plain eye icon is shown and a tap turns visibility on for
                    // this field alone.
                    IconButton(
                        onClick = {
                            isPass1Visible.value = true
                        }
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_eye),
                            contentDescription = "Password is visible.",
                            tint = Color.Unspecified
                        )
                    }
                }
            }
        )

        // Fixed 18 dp gap between the two fields.
        Spacer(modifier = Modifier.height(18.dp))

        // The confirmation field shares the hint and keyboard setup of the first, but Done calls
        // resetPassword directly rather than moving focus.
        CustomEditText(
            title = stringResource(id = R.string.forgot_password_step_reset_confirm_password_label),
            value = pass2.value,
            hint = stringResource(id = R.string.forgot_password_step_reset_enter_password_hint),
            keyboardOptions = KeyboardOptions().copy(
                autoCorrectEnabled = false,
                keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Done
            ),
            onValueChange = { pass2.value = it },
            keyboardActions = KeyboardActions(
                onDone = {
                    resetPassword()
                }
            ),
            focusRequester = pass2FocusRequester,
            visualTransformation = if (isPass2Visible.value) {
                // Follows isPass2Visible only, so each field can be shown or hidden on its own.
                VisualTransformation.None
            } else {
                PasswordVisualTransformation()
            },
            trailingIcon = if (isPass2Visible.value) {
                {
                    // Same toggle as the first field, driven by isPass2Visible.
                    IconButton(
                        onClick = {
                            isPass2Visible.value = false
                        }
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_eye_slash),
                            contentDescription = "Password not visible.",
                            tint = Color.Unspecified
                        )
                    }
                }
            } else {
                {
                    IconButton(
                        onClick = {
                            isPass2Visible.value = true
                        }
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_eye),
                            contentDescription = "Password is visible.",
                            tint = Color.Unspecified
                        )
                    }
                }
            }
        )
    }
}

/**
 * The preview passes fixed text states and an empty reset lambda through trailing-lambda syntax.
 * Both fields render masked with the eye icon because visibility starts false.
 */
@Preview(showBackground = true)
@Composable
private fun EmailPassContentPreview() {
    TomTomMultiBrandTheme() {
        ResetPasswordContent(
            pass1 = mutableStateOf("pass1"),
            pass2 = mutableStateOf("pass2"),
        ) {

        }
    }
}
