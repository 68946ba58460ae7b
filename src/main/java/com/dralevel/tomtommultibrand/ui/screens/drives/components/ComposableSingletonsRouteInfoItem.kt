/*
 * Holds one stored composable lambda that renders RouteInfoItem with the fixed FAKE_DRIVER_SUMMARY
 * sample.
 */
package com.dralevel.tomtommultibrand.ui.screens.drives.components

import androidx.compose.runtime.Composable

object ComposableSingletonsRouteInfoItem {
  internal val `lambda-1`: @Composable () -> Unit = @Composable {
    RouteInfoItem(FAKE_DRIVER_SUMMARY)
  }
}
