/*
 * Wraps an animated scroll of a pager to one fixed page as a suspend function value that takes a
 * CoroutineScope.
 */
package com.dralevel.tomtommultibrand.ui.screens.routes.detail

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

internal class CustomSliderPageScroll(
    private val pagerState: PagerState,
    private val page: Int,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // Suspends until the page animation ends or is cancelled.
    pagerState.animateScrollToPage(page)
  }
}
