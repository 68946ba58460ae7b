/*
 * Holds two composable lambdas for lazy-list items, each drawing a progress indicator padded by
 * the medium padding dimension.
 */
package com.dralevel.tomtommultibrand.ui.screens.drives

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.ui.components.CustomCircularProgressIndicator

@Suppress("ktlint")
internal object `ComposableSingletons$AllDrivesScreenKt` {
  internal val `lambda-1`: @Composable LazyItemScope.() -> Unit = {
    CustomCircularProgressIndicator(
      isLoading = true,
      modifier = Modifier
        .padding(dimensionResource(R.dimen.padding_medium))
    )
  }
  /**
   * Identical to lambda-1: isLoading is fixed at true, so the indicator shows whenever this item
   * is composed.
   */
  internal val `lambda-2`: @Composable LazyItemScope.() -> Unit = {
    CustomCircularProgressIndicator(
      isLoading = true,
      modifier = Modifier
        .padding(dimensionResource(R.dimen.padding_medium))
    )
  }
}
