/*
 * Loads a user's routes page by page for the Paging library, numbering pages from 1. load turns
 * the page number into a limit and offset, maps the response items with toDto, and returns a Page,
 * or an Error on IOException or HttpException. getRefreshKey picks the page to reload after
 * invalidation.
 */
package com.dralevel.tomtommultibrand.ui.screens.publicprofile.userroutes

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.dralevel.tomtommultibrand.dto.RouteInfo
import com.dralevel.tomtommultibrand.extensions.anchorPageKey
import com.dralevel.tomtommultibrand.network.remote.model.response.toDto
import com.dralevel.tomtommultibrand.repository.DataSource
import java.io.IOException
import retrofit2.HttpException

class UserRoutePagingSource(
    private val dataSource: DataSource,
    private val username: String,
) : PagingSource<Int, RouteInfo>() {
    override fun getRefreshKey(state: PagingState<Int, RouteInfo>): Int? {
        return state.anchorPageKey()
    }

    override suspend fun load(params: LoadParams<Int>): PagingSource.LoadResult<Int, RouteInfo> {
        try {
            val currentPage = params.key ?: 1
            val limit = if (params.key != null) {
                params.loadSize
            } else {
                // The initial load, which has no key, requests 10 items whatever loadSize is.
                10
            }
            // The offset always uses loadSize, so page 3 with loadSize 20 starts at offset 40.
            val offset = (currentPage - 1) * params.loadSize
            val response = dataSource.userRoutes(username = username, limit = limit, offset = offset)
            val result = response.data?.map { it.toDto() } ?: emptyList()
            // An empty result gives a null nextKey, which ends paging forward.
            return PagingSource.LoadResult.Page(
                data = result,
                prevKey = if (currentPage == 1) null else currentPage - 1,
                nextKey = if (result.isNotEmpty()) currentPage + 1 else null,
            )
        } catch (e: IOException) {
            return PagingSource.LoadResult.Error(e)
        } catch (e: HttpException) {
            return PagingSource.LoadResult.Error(e)
        }
    }
}
