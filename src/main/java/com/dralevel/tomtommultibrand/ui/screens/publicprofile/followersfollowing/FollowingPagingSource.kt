/*
 * Pages the accounts a user follows, using 1-based page numbers as keys. Each load turns the page
 * key into a limit and an offset, fetches that slice, and converts each item to a FollowUser. It
 * then works out the neighbouring keys from the page number and whether the list came back empty.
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

class FollowingPagingSource(
    private val dataSource: DataSource,
    private val username: String
) : PagingSource<Int, FollowUser>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, FollowUser> {
        return try {
            // A null key means the initial load, which starts at page 1.
            val pageIndex = params.key ?: 1
            // Page 1 fetches 50 items regardless of loadSize; later pages use loadSize.
            val pageSize = if (pageIndex == 1) {
                50
            } else {
                params.loadSize
            }
            // Page 1 holds 50 items; later offsets step by loadSize after it. Page 3 with loadSize 20 gives offset 70.
            val offset = if (pageIndex == 1) 0 else 50 + ((pageIndex - 2) * params.loadSize)
            val response = dataSource.getFollowing(username, limit = pageSize, offset = offset)

            // Each followed account in the response is converted by toDto into a FollowUser.
            val dtoList = response.data!!.following!!.map { it.toDto() }

            // The first page has no previous key.
            val prevKey = if (pageIndex == 1) null else pageIndex - 1
            // An empty list ends appending; otherwise the next key is one higher, so page 4 gives
            // 5.
            val nextKey = if (response.data!!.following?.isNotEmpty() != false) {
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
            // Only I/O and HTTP failures become LoadResult.Error; other exceptions propagate.
            LoadResult.Error(e)
        } catch (e: HttpException) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, FollowUser>): Int? {
        // The anchorPageKey extension derives the refresh key from the anchor position.
        return state.anchorPageKey()
    }

}
