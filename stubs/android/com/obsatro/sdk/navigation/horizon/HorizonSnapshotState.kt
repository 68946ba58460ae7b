// Stand-in for a missing part of the SDK: how often a horizon snapshot was rebuilt and reset.
package com.obsatro.sdk.navigation.horizon

/**
 * The number of snapshot rebuilds ([updateCounter]) and of resets ([resetCounter]) so far.
 */
data class HorizonSnapshotState(val updateCounter: Int, val resetCounter: Int)

internal fun distanceToElementAheadMessage(result: HorizonSnapshot.TraverseResult): String =
    "Path ${result.reachedPath?.pathId} reached from the element has no offset on its parent path " +
        "(traversed ${result.traversedDistance})"

internal fun distanceToElementDrivenPastMessage(result: HorizonSnapshot.TraverseResult): String =
    "Path ${result.reachedPath?.pathId} reached from the position has no offset on its parent path " +
        "(traversed ${result.traversedDistance})"

internal fun traverseFailedMessage(path: HorizonPath?): String =
    "Path ${path?.pathId} has the parent path ${path?.parentPathId} but no offset on it"

internal fun pathNotFoundMessage(id: Int): String = "Path $id is not in the horizon snapshot"
