/*
 * Requests runtime permissions from Compose, with the view model's stored rationale flag choosing
 * between an explaining sheet and the system dialog. The local answered state and that flag
 * together decide what happens. Both the launcher callback and the sheet's dismissal set answered
 * and clear the flag.
 */
package com.dralevel.tomtommultibrand.permissions

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dralevel.tomtommultibrand.R

/**
 * Asks for those of [permissions] not granted yet. While the stored rationale flag is set, a sheet
 * explains why first and its button starts the request; once the user has answered, the flag is
 * cleared and later requests go straight to the system dialog. [onPermissionHandled] gets whether
 * all of them are granted.
 */
@Composable
fun RequestPermissions(
    permissions: List<String>,
    onPermissionHandled: (Boolean) -> Unit = {},
    viewModel: RequestPermissionsViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    // Grant state is checked only when the permissions list changes, so a grant made elsewhere
    // isn't seen until then.
    val missing = remember(permissions) {
        permissions.filter {
            ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
        }
    }
    val showRationale by viewModel.showRationale.collectAsStateWithLifecycle()
    // Starts true when nothing is missing, so neither the sheet nor a launch happens in that case.
    var answered by remember { mutableStateOf(missing.isEmpty()) }

    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { results ->
        answered = true
        viewModel.setPermissionRationale(false)
        // Results are combined with all, so one denial out of two reports false.
        onPermissionHandled(results.values.all { it })
    }

    // The effect reruns when the flag changes. Setting answered before launching keeps a later
    // rerun from opening a second dialog.
    LaunchedEffect(missing, showRationale) {
        if (missing.isEmpty()) {
            onPermissionHandled(true)
        } else if (!showRationale && !answered) {
            answered = true
            launcher.launch(missing.toTypedArray())
        }
    }

    if (showRationale && !answered) {
        // The text follows only the first missing permission. For example, with [CAMERA,
        // POST_NOTIFICATIONS] both missing it shows the camera text. Any other permission gets the
        // location text.
        val (title, message) = when (missing.first()) {
            Manifest.permission.CAMERA ->
                R.string.permission_camera_title to R.string.permission_camera_rationale
            Manifest.permission.POST_NOTIFICATIONS ->
                R.string.permission_post_notifications_title to R.string.permission_post_notifications_rationale
            else -> R.string.permission_location_title to R.string.permission_location_rationale
        }
        // Dismissing the sheet counts as a denial. It reports false and clears the flag, so later
        // requests skip the sheet.
        ModalBottomSheet(
            onDismissRequest = {
                answered = true
                viewModel.setPermissionRationale(false)
                onPermissionHandled(false)
            },
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
            dragHandle = ComposableSingletonsRequestPermissionsKt.lambda_1
        ) {
            // The button launches the request without setting answered, so the sheet stays until
            // the launcher's callback runs.
            PermissionBottomSheetContent(
                title = stringResource(title),
                message = stringResource(message),
                onClick = { launcher.launch(missing.toTypedArray()) }
            )
        }
    }
}
