/*
 * Builds a HorizonResult for each horizon update, refreshing the position on every call but
 * rebuilding the cached snapshot only when it is judged stale. provideHorizonResult calls update,
 * which turns the horizon into a position and main path id and asks needUpdateSnapshot whether to
 * rebuild. A rebuild bumps the update counter, and the reset counter when isHorizonReset holds,
 * then stores a new snapshot and the main path's minimum end offset. The first call always
 * rebuilds because no snapshot is cached yet, so the non-null assertions in provideHorizonResult
 * hold after update.
 */
package com.obsatro.sdk.navigation.horizon

import com.obsatro.quantity.Distance
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.LocationSnapshot

internal class HorizonResultProvider(private val horizonOptions: HorizonOptions) {

    private var cache: HorizonCache = HorizonCache()
    private var updateCounter = 0
    private var resetCounter = 0

    data class HorizonCache(
        var snapshot: HorizonSnapshot? = null,
        var position: HorizonPosition? = null,
        var minEndOffset: Distance? = null,
    )

    // A reset is detected when none of the horizon's paths are known from the cached snapshot.
    private fun isHorizonReset(horizon: Horizon, mainPathId: Int?): Boolean {
        /**
         * The main path must exist and have parentPathId 0; with no cached snapshot or an empty
         * cached path list the result is false.
         */
        val mainPath = horizon.paths[mainPathId]
        return mainPath != null &&
            mainPath.parentPathId == 0 && cache.snapshot?.paths?.run {
            isNotEmpty() && horizon.paths.keys.none { pathId -> any { it.pathId == pathId } }
        } ?: false
    }

    private fun needUpdateSnapshot(position: HorizonPosition, mainPathId: Int?): Boolean {
        val mainPathSearchOptions = horizonOptions.mainPathSearchOptions
        // A minimum distance ahead of Int.MAX_VALUE meters forces a rebuild on every update.
        if (mainPathSearchOptions.minDistanceAhead == Distance.meters(Int.MAX_VALUE)) {
            return true
        }

        cache.snapshot ?: return true

        val mainPathIdCached = cache.snapshot?.mainPath()?.pathId

        if (mainPathId == null || mainPathIdCached == null || mainPathId != mainPathIdCached) {
            return true
        }

        // minEndOffset is assigned together with the snapshot, so it is non-null here; a zero end
        // offset always forces a rebuild.
        if (cache.minEndOffset!! == Distance.ZERO) {
            return true
        }

        // Example: end offset 1000 m and position 700 m leave 300 m, which rebuilds when
        // minDistanceAhead is 500 m but not when it is 200 m.
        val distToEndOfMainPath = cache.minEndOffset!! - position.offset
        return distToEndOfMainPath < mainPathSearchOptions.minDistanceAhead ||
            distToEndOfMainPath == Distance.ZERO
    }

    private fun update(horizon: Horizon, supplementedLocationInfo: LocationSnapshot) {
        val position = horizon.toHorizonPosition(
            fallbackGeoLocation = supplementedLocationInfo.rawLocation,
            matchedLocationSpeed = supplementedLocationInfo.mapMatchingResult.matchedLocation.location.speed,
        )
        val mainPathId = horizon.toMainPathId()

        if (needUpdateSnapshot(position, mainPathId)) {
            Logger.v(TAG) { "Update horizon snapshot, mainPathId=$mainPathId, position=$position" }
            ++updateCounter
            // This must run before the snapshot is replaced below, because it compares the horizon
            // with the old cached paths.
            if (isHorizonReset(horizon, mainPathId)) {
                Logger.v(TAG) { "Horizon reset" }
                ++resetCounter
            }

            cache.snapshot = horizon.toHorizonSnapshot(
                mainPathId,
                updateCounter,
                resetCounter,
                horizonOptions,
            )

            cache.minEndOffset = if (mainPathId != null) horizon.paths[mainPathId]!!.minimumEndOffset else Distance.ZERO
        }
        // The position is refreshed even when the cached snapshot is kept.
        cache.position = position
    }

    fun provideHorizonResult(horizon: Horizon, supplementedLocationInfo: LocationSnapshot): HorizonResult {
        update(horizon, supplementedLocationInfo)
        return HorizonResult(horizonOptions, cache.snapshot!!, cache.position!!)
    }

    private companion object {
        const val TAG = "@Horizon"
    }
}
