/*
 * Supplies drive summaries page by page to Paging. Page numbers become limit/offset requests to
 * the data source, and each response item is mapped to a DTO; IO and HTTP failures become error
 * results.
 */
package com.dralevel.tomtommultibrand.ui.screens.drives

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.dralevel.tomtommultibrand.dto.drive.DriveSummary
import com.dralevel.tomtommultibrand.extensions.anchorPageKey
import com.dralevel.tomtommultibrand.network.remote.model.response.toDto
import com.dralevel.tomtommultibrand.repository.DataSource
import java.io.IOException
import retrofit2.HttpException

class DrivePagingSource (private val dataSource: DataSource) : PagingSource<Int, DriveSummary>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, DriveSummary> {
        return try {
            val page = params.key ?: 1
            // Offset is (page - 1) * loadSize, e.g. page 3 with loadSize 20 requests items from
            // offset 40.
            val driveSummaryModels = dataSource.getDriveSummary(params.loadSize, (page - 1) * params.loadSize)
            val items = driveSummaryModels.data!!.map {item -> item.toDto() }
            // An empty page ends paging, and page 1 has no previous key.
            LoadResult.Page(data = items, prevKey = if (page == 1) null else page - 1, nextKey = if (driveSummaryModels.data!!.isNotEmpty()) page + 1 else null)
        } catch (e: IOException) {
            LoadResult.Error(e)
        } catch (e: HttpException) {
            LoadResult.Error(e)
        }
    }

    /**
     * Paging restarts from this key after invalidation.
     */
    override fun getRefreshKey(state: PagingState<Int, DriveSummary>): Int? = state.anchorPageKey()
}
