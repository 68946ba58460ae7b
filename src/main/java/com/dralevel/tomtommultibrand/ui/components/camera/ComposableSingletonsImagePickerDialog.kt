/*
 * Holds one stored composable lambda that shows ImagePickerDialog for UpdateImage.ProfileImage,
 * passing the default Modifier and two no-op callbacks.
 */
package com.dralevel.tomtommultibrand.ui.components.camera

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.dralevel.tomtommultibrand.dto.sealed.UpdateImage

@Suppress("ktlint:standard:function-naming")
object ComposableSingletonsImagePickerDialog {
    internal val lambda1: @Composable () -> Unit = {
        val imageType = UpdateImage.ProfileImage
        ImagePickerDialog(imageType, Modifier, {}, {})
    }
}
