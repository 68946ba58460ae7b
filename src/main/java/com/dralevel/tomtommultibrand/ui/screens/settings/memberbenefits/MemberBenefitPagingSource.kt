/*
 * Loads member benefits for one category and optional search text page by page, turning 1-based
 * page keys into a size and skip offset for the data source and mapping each benefit to a DTO; IO
 * and HTTP failures become error results.
 */
package com.dralevel.tomtommultibrand.ui.screens.settings.memberbenefits

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.dralevel.tomtommultibrand.dto.MemberBenefitItem
import com.dralevel.tomtommultibrand.extensions.anchorPageKey
import com.dralevel.tomtommultibrand.network.remote.model.response.toDto
import com.dralevel.tomtommultibrand.repository.DataSource
import java.io.IOException
import retrofit2.HttpException

class MemberBenefitPagingSource(
    private val dataSource: DataSource,
    private val search: String?,
    private val category: String
) : PagingSource<Int, MemberBenefitItem>() {

    override suspend fun load(
        params: LoadParams<Int>
    ): LoadResult<Int, MemberBenefitItem> {

        return try {
            // Page 1 (no key) takes 10 items and skips none; a later key uses loadSize, e.g. key 3
            // with loadSize 20 skips 40.
            val page = params.key ?: 1
            val pageSize = if (params.key != null) params.loadSize else 10
            val skip = (page - 1) * params.loadSize

            val response = dataSource.getMemberBenefitItems(
                category,
                search,
                pageSize,
                skip
            )

            val item = response.data!!
            val benefits = item.benefits!!.map { it.toDto() }

            // An empty benefit list ends forward paging.
            LoadResult.Page(
                data = benefits,
                prevKey = if (page == 1) null else page - 1,
                nextKey = if (item.benefits.isEmpty()) null else page + 1,
            )
        } catch (e: IOException) {
            LoadResult.Error(e)
        } catch (e: HttpException) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, MemberBenefitItem>): Int? {
        return state.anchorPageKey()
    }
}
