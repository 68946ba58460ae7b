package com.dralevel.tomtommultibrand.ui.screens.routes

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.dralevel.tomtommultibrand.dto.RouteReviewItem
import com.dralevel.tomtommultibrand.extensions.anchorPageKey
import com.dralevel.tomtommultibrand.network.remote.model.response.toDto
import com.dralevel.tomtommultibrand.repository.DataSource
import java.io.IOException
import retrofit2.HttpException

class RouteReviewPagingSource(
    private val dataSource: DataSource,
    private val routeId: String
) : PagingSource<Int, RouteReviewItem>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, RouteReviewItem> {
        return try {
            // Start refresh at page 1 if undefined.
            val currentLoadingPageKey = params.key ?: 1
            val itemLimit = if (params.key != null) params.loadSize else 10
            // Keys are 1-based pages: key 3 with loadSize 20 gives offset 40.
            val itemOffset = (currentLoadingPageKey - 1) * params.loadSize
            val response = dataSource.getRouteReviews(routeId, itemLimit, itemOffset)
            // A null data or reviews throws NullPointerException, which the catch below
            // reports as a load error.
            val routeReviews =
                response.data?.reviews!!.map { RouteReviewResponse -> RouteReviewResponse.toDto() }

            // Page 1 has no earlier page, so prepending stops there.
            val prevKey = if (currentLoadingPageKey == 1) null else currentLoadingPageKey - 1

            // Paging ends only when a page comes back empty, so the request after the last full
            // page returns nothing.
            val nextKey = if (response.data!!.reviews?.isEmpty() == true) {
                null
            } else {
                currentLoadingPageKey + 1

            }

            LoadResult.Page(
                data = routeReviews,
                prevKey = prevKey,
                nextKey = nextKey
            )

        } catch (e: IOException) {
            // IOException for network failures.
            LoadResult.Error(e)
        } catch (e: HttpException) {
            // HttpException for any non-2xx HTTP status codes.
            LoadResult.Error(e)
        } catch (e: NullPointerException) {
            // Missing data or reviews in a successful response.
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, RouteReviewItem>): Int? {
        return state.anchorPageKey()
    }
}
