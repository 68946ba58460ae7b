/*
 * Offers camera and gallery sources for a new picture inside a dialog and turns either result into
 * a bitmap for onSave. Both launchers are registered while the dialog is composed. Their results
 * arrive through the launcher callbacks after the other activity returns, so onSave or onCancel
 * runs then, not when a button is pressed.
 */
package com.dralevel.tomtommultibrand.ui.components.camera

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.dto.sealed.UpdateImage
import com.dralevel.tomtommultibrand.ui.components.buttons.CustomOutlinedButton

/**
 * Picks the picture for [whichPhoto]: the capture button takes one with the camera, the gallery
 * button picks a stored one. [onSave] gets the picture, or [onCancel] runs when none was taken.
 */
@Composable
fun ImagePickerDialog(
    whichPhoto: UpdateImage,
    modifier: Modifier = Modifier,
    onSave: (Bitmap?) -> Unit,
    onCancel: () -> Unit
) {
    // Captured here so the gallery callback can use its content resolver to open the picked uri.
    val context = LocalContext.current
    // TakePicturePreview returns a small in-memory bitmap rather than a saved file. A null result,
    // as when the user backs out of the camera, counts as a cancel.
    val camera = rememberLauncherForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap ->
        if (bitmap != null) onSave(bitmap) else onCancel()
    }
    // GetContent hands back the uri of the chosen item, or null when nothing was picked.
    val gallery = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            // If the stream can't be opened or the data doesn't decode, onSave receives null and
            // onCancel does not run. use closes the stream in either case.
            onSave(context.contentResolver.openInputStream(uri)?.use(BitmapFactory::decodeStream))
        } else {
            onCancel()
        }
    }

    // Tapping outside the dialog or pressing back runs the same onCancel as the cancel button.
    Dialog(onDismissRequest = onCancel) {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.surface, MaterialTheme.shapes.large)
                .padding(dimensionResource(R.dimen.padding_large)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.profile_screen_take_picture_title),
                style = MaterialTheme.typography.displaySmall
            )
            // The preview contract takes no input, so null is passed to launch.
            CaptureButton(onClick = { camera.launch(null) })
            CustomOutlinedButton(
                text = stringResource(R.string.drive_summary_gallery_images_label),
                modifier = Modifier.fillMaxWidth(),
                onClick = { gallery.launch("image/*") }
            )
            TextButton(onClick = onCancel) {
                Text(stringResource(R.string.button_cancel))
            }
        }
    }
}
