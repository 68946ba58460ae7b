/*
 * Acts as a handle to a lane held by a LaneService, identified only by its numeric id. Each public
 * access first runs the thread check and then looks up the domain lane in service.lanes by LaneId.
 * It throws LaneNotFoundException if the lane is not there. Setting the geometry sends a copied
 * lane to the lane client and then replaces the local entry. Removing a lane deletes it through
 * the client and then from the list.
 */
package com.obsatro.sdk.map.display.route

import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.map.display.common.internal.GeometryUpdate
import com.obsatro.sdk.map.display.common.internal.LaneService
import com.obsatro.sdk.map.display.common.internal.LaneUpdate
import com.obsatro.sdk.map.display.common.internal.SameLanePredicate
import com.obsatro.sdk.map.display.common.internal.ThreadChecker
import com.obsatro.sdk.map.display.route.domain.LaneId
import com.obsatro.sdk.map.display.route.domain.Lane as DomainLane

/**
 * Represents a lane on a map.
 *
 * The lane is defined by its identifier and geometry.
 *
 * @property id The identifier of the lane.
 */
public class Lane internal constructor(
    @get:JvmName("getId") public val id: Long,
    private val service: LaneService,
) {
    /**
     * The service must still be open. The lookup takes the first lane whose LaneId matches.
     */
    private fun findLaneById(id: Long): DomainLane {
        val laneId = LaneId(id)
        service.ensureOpen()
        return service.lanes.firstOrNull { it.id == laneId } ?: throw LaneNotFoundException(id)
    }

    /**
     * The client is updated first, and then the entries that SameLanePredicate matches for the new
     * lane are replaced by it. If the lane is missing, nothing is sent and LaneNotFoundException
     * is thrown.
     */
    private fun update(update: LaneUpdate) {
        val laneId = LaneId(id)
        service.ensureOpen()
        service.ensureOpen()
        val lane = service.lanes.firstOrNull { it.id == laneId }
        val updatedLane = if (lane != null) {
            val newLane = when (update) {
                is GeometryUpdate -> lane.copy(geometry = update.geometry)
            }
            service.laneClient.update(newLane)
            service.ensureOpen()
            service.lanes.removeAll(SameLanePredicate(newLane))
            service.lanes.add(newLane)
            newLane
        } else {
            null
        }
        if (updatedLane == null) throw LaneNotFoundException(id)
    }

    public var geometry: List<GeoPoint>
        @JvmName("getGeometry")
        get() {
            ThreadChecker.check()
            return findLaneById(id).geometry
        }

        @JvmName("setGeometry")
        set(value) {
            ThreadChecker.check()
            update(GeometryUpdate(value))
        }

    @JvmName("remove")
    public fun remove() {
        ThreadChecker.check()
        val lane = findLaneById(id)
        service.ensureOpen()
        // The lane is removed from the client before the local list, so the list keeps the lane if
        // the client call throws.
        service.laneClient.remove(lane)
        service.lanes.remove(lane)
    }
}
