package com.dralevel.tomtommultibrand.ui.screens.onboarding.features

import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview

/**
 * Previews a whole onboarding page on a phone screen, system bars included.
 */
@Preview(showSystemUi = true, device = Devices.PIXEL_7_PRO)
annotation class FullDevicePreview
