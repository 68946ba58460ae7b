/*
 * Pages one user's followers from the data source for the Paging library, using 1-based page
 * numbers as keys. Each load turns the page key into a limit and an offset, fetches that slice,
 * and converts each item to a FollowUser. It then works out the previous and next keys from the
 * page number and whether the list came back empty.
 */
package com.dralevel.tomtommultibrand.ui.screens.publicprofile.followersfollowing

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.dralevel.tomtommultibrand.dto.FollowUser
import com.dralevel.tomtommultibrand.extensions.anchorPageKey
import com.dralevel.tomtommultibrand.network.remote.model.response.toDto
import com.dralevel.tomtommultibrand.repository.DataSource
import java.io.IOException
import retrofit2.HttpException

class FollowersPagingSource(
    private val dataSource: DataSource,
    private val username: String
) : PagingSource<Int, FollowUser>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, FollowUser> {
        return try {
            // A null key means the initial load, so loading starts at page 1.
            val pageIndex = params.key ?: 1
            // Page 1 always requests 50 items, whatever loadSize is.
            val pageSize = if (pageIndex == 1) {
                50
            } else {
                params.loadSize
            }
            // For example, page 3 with loadSize 20 gives offset 70 (50 from page 1, then 20).
            val offset = if (pageIndex == 1) 0 else 50 + ((pageIndex - 2) * params.loadSize)
            val response = dataSource.getFollowers(username, limit = pageSize, offset = offset)

            // Each follower in the response is converted by toDto into a FollowUser.
            val dtoList = response.data!!.followers!!.map { it.toDto() }

            // Page 1 is the first page, so it has no previous key.
            val prevKey = if (pageIndex == 1) null else pageIndex - 1
            // A non-empty list gives the next page key; an empty list stops further appends. For
            // example, page 2 with items gives nextKey 3.
            val nextKey = if (response.data!!.followers?.isNotEmpty() != false) {
                pageIndex + 1
            } else {
                null
            }

            LoadResult.Page(
                data = dtoList,
                prevKey = prevKey,
                nextKey = nextKey,
            )
        } catch (e: IOException) {
            // Only I/O and HTTP failures become LoadResult.Error; any other exception leaves load
            // uncaught.
            LoadResult.Error(e)
        } catch (e: HttpException) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, FollowUser>): Int? {
        // The refresh key comes from the state's anchor position through the anchorPageKey
        // extension.
        return state.anchorPageKey()
    }

}
