/*
 * Shows a paging load error as a list item that fills the whole list viewport, usually when
 * nothing else can be shown, with a retry that reloads the paged benefits.
 */
package com.dralevel.tomtommultibrand.ui.screens.settings.memberbenefits.tabs

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems

import com.dralevel.tomtommultibrand.dto.MemberBenefitItem
import com.dralevel.tomtommultibrand.ui.screens.drives.ErrorMessage

/**
 * Factory that pairs the error with the paged list its retry button reloads.
 */
internal fun benefitListFullErrorItem(error: LoadState.Error, benefits: LazyPagingItems<MemberBenefitItem>) =
    BenefitListFullErrorItem(error = error, benefits = benefits)

internal class BenefitListFullErrorItem internal constructor(
    private val error: LoadState.Error,
    private val benefits: LazyPagingItems<MemberBenefitItem>,
) {
    @Composable
    internal operator fun invoke(scope: LazyItemScope) {
        // fillParentMaxSize only exists on LazyItemScope, hence with(scope), and it makes the
        // message take the full size of the surrounding lazy list.
        val modifier = with(scope) { Modifier.fillParentMaxSize() }
        // Falls back to the error's string form if it has no localized message; the retry lambda is reused across
        // recompositions until benefits changes.
        ErrorMessage(
            message = error.error.localizedMessage ?: error.error.toString(),
            modifier = modifier,
            onClickRetry = remember(benefits) { { benefits.retry() } }
        )
    }
}
