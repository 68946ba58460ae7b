package com.dralevel.tomtommultibrand.ui.screens.publicprofile.garage

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.dralevel.tomtommultibrand.dto.Vehicle
import com.dralevel.tomtommultibrand.network.remote.model.response.toDto
import com.dralevel.tomtommultibrand.repository.DataSource
import java.io.IOException
import retrofit2.HttpException

/**
 * The vehicles of one user's garage, a page at a time. Keys are offsets into the list, so the larger first load
 * and the later pages neither overlap nor leave gaps; an empty page ends paging.
 */
class GarageListPagingSource(
    private val dataSource: DataSource,
    private val username: String
) : PagingSource<Int, Vehicle>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Vehicle> {
        return try {
            val key = params.key ?: 0
            val offset = if (params is LoadParams.Prepend) maxOf(0, key - params.loadSize) else key
            val limit = if (params is LoadParams.Prepend) key - offset else params.loadSize
            val vehicles = dataSource.getUserVehicles(username, limit, offset).data.orEmpty().map { it.toDto() }
            LoadResult.Page(data = vehicles, prevKey = if (offset > 0) offset else null, nextKey = if (vehicles.isNotEmpty()) offset + vehicles.size else null)
        } catch (e: IOException) {
            LoadResult.Error(e)
        } catch (e: HttpException) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, Vehicle>): Int? = state.anchorPosition
}
