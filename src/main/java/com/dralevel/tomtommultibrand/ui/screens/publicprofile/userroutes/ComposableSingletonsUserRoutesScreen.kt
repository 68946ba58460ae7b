package com.dralevel.tomtommultibrand.ui.screens.publicprofile.userroutes

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.dto.RouteInfo
import com.dralevel.tomtommultibrand.ui.components.CustomCircularProgressIndicator
import kotlinx.coroutines.flow.flowOf

// Loading indicator shown as a list item
internal val lambda1: @Composable LazyItemScope.() -> Unit = {
    CustomCircularProgressIndicator(
        isLoading = true,
        modifier = Modifier.padding(dimensionResource(R.dimen.padding_medium)),
    )
}

// Loading indicator shown as a list item
internal val lambda2: @Composable LazyItemScope.() -> Unit = {
    CustomCircularProgressIndicator(
        isLoading = true,
        modifier = Modifier.padding(dimensionResource(R.dimen.padding_medium)),
    )
}

// Preview content with a single sample route
internal val lambda3: @Composable () -> Unit = {
    val routes: List<RouteInfo> = listOf(RouteInfo().copy(
        distance = "1.2 km",
        distanceFromUser = "135.2mi",
        duration = "10 min",
        favouriteCount = 10,
        isSaved = true,
        title = "Route title",
        starRating = 4.5f,
    ))

    UserRoutesContent(
        flowOf(
            PagingData.Companion.from(data = routes),
        ).collectAsLazyPagingItems(),
        onRouteClick = {},
    )
}
