/*
 * Holds one composable lambda that renders DriveSummaryContent with FAKE_DRIVER_SUMMARY and a
 * mapReady callback that does nothing.
 */
package com.dralevel.tomtommultibrand.ui.screens.drives

import androidx.compose.runtime.Composable
import com.dralevel.tomtommultibrand.ui.screens.drives.components.FAKE_DRIVER_SUMMARY

@Suppress("ktlint")
internal object `ComposableSingletons$DriveSummaryScreenKt` {
  internal val `lambda-1`: @Composable () -> Unit = {
    DriveSummaryContent(
      drive = FAKE_DRIVER_SUMMARY,
      mapReady = {},
    )
  }
}
