/*
 * Holds one stored composable lambda that renders DriveItem with the fixed FAKE_DRIVER_SUMMARY
 * sample.
 */
package com.dralevel.tomtommultibrand.ui.screens.drives.components

import androidx.compose.runtime.Composable

object ComposableSingletonsDriveItem {
  internal val `lambda-1`: @Composable () -> Unit = @Composable {
    DriveItem(FAKE_DRIVER_SUMMARY)
  }
}
