package com.obsatro.sdk.navigation.horizon

import com.obsatro.quantity.Distance
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.horizon.elements.HorizonElement
import com.obsatro.sdk.navigation.horizon.elements.HorizonElementType
import com.obsatro.sdk.navigation.horizon.elements.pathgeometry.PathGeometryElement
import java.util.Objects
import kotlin.reflect.KClass

/**
 * Navigation Horizon allows you to read from the current horizon that will be traversed in the future.
 *
 * @param paths list of [HorizonPath] instances representing the current Horizon.
 * @param state state of the current Horizon see [HorizonSnapshotState].
 * @param mainPathId ID of the main path or null if there are no paths in the current Horizon.
 * */
class HorizonSnapshot internal constructor(
    val paths: List<HorizonPath>,
    val state: HorizonSnapshotState,
    private val mainPathId: Int?
) {
    /**
     * Gets the distance from the current position to the horizon element.
     *
     * @param element The horizon element instance to find the distance to.
     * @param position The current position along the horizon.
     * @return The distance to the element, negative if the element has been driven past, or null if it
     * cannot be determined.
     */
    fun distanceTo(element: HorizonElement, position: HorizonPosition): Distance? {
        // If we don't have the position path in the snapshot, return null
        getPositionPath(position) ?: return null

        // If we don't have the element path in the snapshot, return null
        getElementPath(element) ?: return null

        // it is possible both position and element are on the same path
        if (element.pathId == position.pathId) {
            // Both offsets are on the same path, so the difference is the distance, and it is
            // negative when the element lies behind. For example, an element at 300 m with the
            // position at 120 m gives 180 m; an element at 50 m gives -70 m.
            return element.startOffset - position.offset
        }

        // it has to be in a child path
        val distanceAhead = distanceToElementAhead(element, position)
        // The element is looked for first on a path descending from the position's path. If that
        // yields null, the reverse case is tried, where the position lies on a path descending
        // from the element's path.
        return distanceAhead ?: distanceToElementDrivenPast(element, position)
    }

    /**
     * Retrieves the main path instance.
     * @return The main path instance or null if the current Horizon has no main path.
     */
    fun mainPath(): HorizonPath? {
        // A main path id that is not found in paths is logged by findPath and yields null.
        return mainPathId?.let { findPath(it) }
    }

    /**
     * Retrieves all sub paths. However, when there is no main path, an empty list will be returned.
     * @return List of sub-paths.
     */
    fun subPaths(): List<HorizonPath> {
        // Without a main path, every path is left out, even when paths exist.
        return if (mainPathId != null) {
            paths.filter { it.pathId != mainPathId }
        } else {
            emptyList()
        }
    }

    /**
     * Retrieves the geometry of the given element as if it was on a single path, i.e. the path split might be
     * hidden from the caller. This could be useful when rendering is needed along with an element.
     *
     * @param element The element to retrieve the geometry for. The element must be present in the snapshot.
     * @return The coordinates of the element geometry.
     */
    fun elementGeometry(element: HorizonElement): List<GeoPoint> {
        // An element that is absent from the snapshot yields an empty geometry.
        val geometry: List<PathGeometryElement> = getElementPath(element)?.geometry ?: return emptyList()

        val elementGeometry: MutableList<GeoPoint> = mutableListOf()

        for ((index, geoElement: PathGeometryElement) in geometry.withIndex()) {
            when {
                isGeoPointOnElementStart(geoElement, element) -> {
                    elementGeometry.add(geoElement.coordinate)
                }

                isGeoPointInTheMiddleOfElement(geoElement, element) -> {
                    // This fires only for the first inner point, because later points have a
                    // previous point at or past the start.
                    addElementStartPointIfPossible(index, geometry, element, elementGeometry)
                    elementGeometry.add(geoElement.coordinate)
                }

                isGeoPointAheadElement(geoElement, element) -> {
                    // This handles the first point past the end. An element lying wholly between
                    // two geometry points gets an interpolated start here, and the end is
                    // interpolated when the previous point is before it.
                    addElementStartEndPointsIfPossible(index, geometry, element, elementGeometry)
                    break
                }
            }
        }

        return elementGeometry.toList()
    }

    /**
     * Retrieve horizon elements within a distance ahead from it's current position along the horizons.
     * @param position The current position to use as the starting point.
     * @param distanceAhead The distance to look ahead in meters.
     *
     * @return The list of horizon elements within the given distance ahead in meters. Position path
     * must have valid Id otherwise it will fail with an error log message.
     */
    fun elementsAhead(position: HorizonPosition, distanceAhead: Distance): List<HorizonElement> =
        retrieveElementsAhead(position, distanceAhead)

    /**
     * Retrieve horizon elements of a given type within a distance ahead from it's current position along the horizon.
     * @param position The current position to use as the starting point.
     * @param distanceAhead The distance to look ahead in meters.
     * @param type The type of elements to retrieve.
     *
     * @return The list of horizon elements of a given type within the given distance ahead in meters.
     * Position path must have valid Id, otherwise it will fail with an error log message.
     */
    fun elementsAhead(
        position: HorizonPosition,
        distanceAhead: Distance,
        type: HorizonElementType
    ): List<HorizonElement> = retrieveElementsAhead(position, distanceAhead, listOf(type))

    /**
     * Retrieve horizon elements of the given types within a distance ahead from it's current position along the horizons.
     * @param position The current position to use as the starting point.
     * @param distanceAhead The distance to look ahead in meters.
     * @param types The types (one or more) of elements to retrieve.
     *
     * @return The list of horizon elements of the given type(s) within the given distance ahead in meters.
     * Position path must have valid Id, otherwise it will fail with an error log message.
     */
    fun elementsAhead(
        position: HorizonPosition,
        distanceAhead: Distance,
        types: List<HorizonElementType>
    ): List<HorizonElement> = retrieveElementsAhead(position, distanceAhead, types)

    private fun retrieveElementsAhead(
        position: HorizonPosition,
        distanceAhead: Distance,
        types: List<HorizonElementType>? = null
    ): List<HorizonElement> {
        // An invalid or unknown position path yields an empty list, not an error.
        val positionPath = getPositionPath(position) ?: return emptyList()

        return when {
            types == null -> positionPath.elements.filter { element ->
                isAhead(element, position, distanceAhead)
            }

            // A single type uses the single-type getElements overload rather than the list one.
            types.size == 1 -> positionPath.getElements(types[0]).filter { element ->
                isAhead(element, position, distanceAhead)
            }

            else -> positionPath.getElements(types).filter { element ->
                isAhead(element, position, distanceAhead)
            }
        }
    }

    /**
     * This is an interval overlap test between the element and the window [position, position +
     * distanceAhead], with both bounds inclusive. Elements already underway at the position are
     * included. With a window of 100..600, an element at 50..120 matches and one at 700..800 does
     * not.
     */
    private fun isAhead(element: HorizonElement, position: HorizonPosition, distanceAhead: Distance): Boolean =
        (element.startOffset in position.offset..(position.offset + distanceAhead)) ||
                (element.endOffset in position.offset..(position.offset + distanceAhead)) ||
                (position.offset in element.startOffset..element.endOffset) ||
                ((position.offset + distanceAhead) in element.startOffset..element.endOffset)

    private fun distanceToElementAhead(
        element: HorizonElement,
        position: HorizonPosition,
    ): Distance? {
        val traversedDistance = traverse(
            beginPathId = element.pathId,
            endPathId = position.pathId,
        )

        if (traversedDistance == null) {
            Logger.e(TAG) { "Error while traversing the path tree from the horizon element to the position." }
            return null
        }

        return distanceToElementAhead(traversedDistance, element, position)
    }

    private fun distanceToElementAhead(
        traversalResult: TraverseResult,
        element: HorizonElement,
        position: HorizonPosition
    ): Distance? {
        var distanceAhead: Distance? = null
        val reachedPath: HorizonPath? = traversalResult.reachedPath

        // a parent path id of 0 means the path has no parent
        if (reachedPath != null && reachedPath.parentPathId != 0) {
            if (reachedPath.offsetOnParentPath == null) {
                Logger.e(TAG) { distanceToElementAheadMessage(traversalResult) }
                return null
            }

            // The branch point on the position's path must be at or beyond the position. Otherwise
            // the element's branch is behind and the result stays null. For example, with the
            // position at 100 m, a branch at 400 m and the element at 50 m on the child, the
            // result is 50 + 0 + 400 - 100 = 350 m.
            if (reachedPath.offsetOnParentPath >= position.offset) {
                distanceAhead =
                    element.startOffset + traversalResult.traversedDistance + reachedPath.offsetOnParentPath - position.offset
            }
        }

        return distanceAhead
    }

    private fun distanceToElementDrivenPast(
        element: HorizonElement,
        position: HorizonPosition
    ): Distance? {
        val traversalResult = traverse(
            beginPathId = position.pathId,
            endPathId = element.pathId,
        )

        if (traversalResult == null) {
            Logger.e(TAG) { "Error while traversing the path tree from the position to the horizon element." }
            return null
        }

        return distanceToElementDrivenPast(traversalResult, element, position)
    }

    private fun distanceToElementDrivenPast(
        traversalResult: TraverseResult,
        element: HorizonElement,
        position: HorizonPosition
    ): Distance? {
        var distanceDrivenPast: Distance? = null
        val reachedPath: HorizonPath? = traversalResult.reachedPath

        // a parent path id of 0 means the path has no parent
        if (reachedPath != null && reachedPath.parentPathId != 0
        ) {
            if (reachedPath.offsetOnParentPath == null) {
                Logger.e(TAG) { distanceToElementDrivenPastMessage(traversalResult) }
                return null
            }

            // The element must start at or before the branch point on its own path, or it was
            // never driven past. For example, with the element at 200 m, a branch at 500 m and the
            // position at 30 m on the child, the result is -(30 + 0 + 500 - 200) = -330 m.
            if (reachedPath.offsetOnParentPath >= element.startOffset) {
                distanceDrivenPast =
                    -(position.offset + traversalResult.traversedDistance + reachedPath.offsetOnParentPath - element.startOffset)
            }
        }

        return distanceDrivenPast
    }

    private fun traverse(
        beginPathId: Int,
        endPathId: Int,
    ): TraverseResult? {
        var path: HorizonPath? = findPath(beginPathId)
        var traversedDistance: Distance = Distance.ZERO

        while (true) {
            // The walk stops at a missing path, at a root (parent id 0), or at the path whose
            // parent is the target. Reaching a root means the target is not an ancestor, and
            // callers then return null.
            if (path == null || path.parentPathId == 0 || path.parentPathId == endPathId) {
                break
            }

            if (path.offsetOnParentPath == null) {
                Logger.e(TAG) { traverseFailedMessage(path) }
                return null
            }

            // This adds each climbed path's start offset on its parent. The last hop's offset is
            // left for the caller.
            traversedDistance += path.offsetOnParentPath
            path = findPath(path.parentPathId)
        }

        return TraverseResult(path, traversedDistance)
    }

    private fun findPath(id: Int): HorizonPath? {
        val foundPath: HorizonPath? = paths.find { it.pathId == id }

        if (foundPath == null) {
            Logger.e(TAG) { pathNotFoundMessage(id) }
        }

        return foundPath
    }

    private fun getElementPath(element: HorizonElement): HorizonPath? {
        // This looks up the path directly rather than through findPath, so an element on an
        // unknown path returns null without an error log.
        val elementPath = paths.find { it.pathId == element.pathId } ?: return null

        // require's message lambda is inline, so this return exits the function with null after
        // logging, and the require never throws.
        require(elementPath.elements.contains(element)) {
            Logger.e(TAG) { "The given element does not exist in the snapshot." }
            return null
        }

        return elementPath
    }

    private fun getPositionPath(position: HorizonPosition): HorizonPath? {
        // a path id of 0 is not a valid path id
        require(position.pathId != 0) {
            Logger.e(TAG) { "The given position does not have a valid path id." }
            return null
        }

        // findPath also logs on a miss, so an unknown id produces two error entries.
        val foundPath = findPath(position.pathId)

        if (foundPath == null) {
            Logger.e(TAG) { "There is no path in the snapshot with the given position path id." }
        }

        return foundPath
    }

    private fun isGeoPointOnElementStart(geometry: PathGeometryElement, element: HorizonElement) =
        geometry.startOffset == element.startOffset

    private fun isGeoPointInTheMiddleOfElement(
        geometry: PathGeometryElement,
        element: HorizonElement
    ) =
        geometry.startOffset > element.startOffset && geometry.startOffset <= element.endOffset

    private fun isGeoPointAheadElement(geometry: PathGeometryElement, element: HorizonElement) =
        geometry.startOffset > element.endOffset

    private fun isPreviousGeoPointBehindOffset(
        index: Int,
        allGeometry: List<PathGeometryElement>,
        offset: Distance
    ) = index > 0 && allGeometry[index - 1].startOffset < offset

    private fun addElementStartPointIfPossible(
        index: Int,
        allGeometry: List<PathGeometryElement>,
        element: HorizonElement,
        elementGeometry: MutableList<GeoPoint>
    ) {
        if (isPreviousGeoPointBehindOffset(index, allGeometry, element.startOffset)) {
            val interpolated =
                interpolateOffsetCoordinate(
                    allGeometry[index - 1],
                    allGeometry[index],
                    element.startOffset
                )
            elementGeometry.add(interpolated)
        }
    }

    private fun addElementStartEndPointsIfPossible(
        index: Int,
        allGeometry: List<PathGeometryElement>,
        element: HorizonElement,
        elementGeometry: MutableList<GeoPoint>
    ) {
        if (isPreviousGeoPointBehindOffset(index, allGeometry, element.startOffset)) {
            val interpolated =
                interpolateOffsetCoordinate(
                    allGeometry[index - 1],
                    allGeometry[index],
                    element.startOffset
                )
            elementGeometry.add(interpolated)
        }

        //if the end == start the element consists of a single offset, which the start point above already covers
        if ((isPreviousGeoPointBehindOffset(index, allGeometry, element.endOffset)) && element.endOffset != element.startOffset) {
            val interpolated =
                interpolateOffsetCoordinate(
                    allGeometry[index - 1],
                    allGeometry[index],
                    element.endOffset
                )
            elementGeometry.add(interpolated)
        }
    }

    private fun interpolateOffsetCoordinate(
        geoStart: PathGeometryElement,
        geoEnd: PathGeometryElement,
        offset: Distance
    ): GeoPoint {
        // Both callers only pass offsets strictly between the two points. An equal offset would
        // already have been added as an exact geometry point.
        check(geoStart.startOffset < offset && geoEnd.startOffset > offset)
        // The second argument is a distance measured from geoStart. For example, points at 100 m
        // and 180 m with an offset of 130 m give the point 30 m from geoStart toward geoEnd.
        return geoStart.coordinate.intermediatePointTo(
            geoEnd.coordinate,
            offset - geoStart.startOffset
        )
    }

    //region equals, hashcode, toString
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as HorizonSnapshot

        return paths == other.paths &&
                state == other.state &&
                mainPathId == other.mainPathId
    }

    /**
     * This hashes the same three fields that equals compares, keeping the two consistent.
     */
    override fun hashCode(): Int = Objects.hash(paths, state, mainPathId)

    override fun toString(): String {
        return "HorizonSnapshot(paths=$paths, state=$state, mainPathId=$mainPathId)"
    }
    //endregion

    data class TraverseResult(
        val reachedPath: HorizonPath?,
        val traversedDistance: Distance,
    )

    internal companion object {
        private val TAG: KClass<HorizonSnapshot> = HorizonSnapshot::class
    }
}
