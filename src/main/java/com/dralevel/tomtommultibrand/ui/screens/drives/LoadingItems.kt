package com.dralevel.tomtommultibrand.ui.screens.drives

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.ui.components.CustomCircularProgressIndicator

/**
 * The spinner a paged list shows while its first page loads; the caller sizes it.
 */
@Composable
fun LoadingItem(modifier: Modifier = Modifier) {
    CustomCircularProgressIndicator(isLoading = true, modifier = modifier)
}

/**
 * The spinner a paged list shows below its items while the next page loads.
 */
@Composable
fun LoadingNextPageItem() {
    CustomCircularProgressIndicator(
        isLoading = true,
        modifier = Modifier.padding(dimensionResource(R.dimen.padding_medium))
    )
}
