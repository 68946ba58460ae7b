/*
 * Shows a paging load error as an inline list item that offers a retry, built through a factory
 * function and then invoked in a LazyItemScope.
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
 * Factory that wraps a paging error and its list so the caller can emit it as an item.
 */
internal fun benefitListErrorItem(error: LoadState.Error, benefits: LazyPagingItems<MemberBenefitItem>) =
    BenefitListErrorItem(error = error, benefits = benefits)

/**
 * Uses a bare Modifier, so the message keeps its natural size among the other rows instead of
 * filling the list.
 */
internal class BenefitListErrorItem internal constructor(
    private val error: LoadState.Error,
    private val benefits: LazyPagingItems<MemberBenefitItem>,
) {
    @Composable
    internal operator fun invoke(scope: LazyItemScope) {
        // Falls back to the error's description when it has no localized message; retry asks paging
        // to run the failed load again.
        ErrorMessage(
            message = error.error.localizedMessage ?: error.error.toString(),
            modifier = Modifier,
            onClickRetry = remember(benefits) { { benefits.retry() } }
        )
    }
}
