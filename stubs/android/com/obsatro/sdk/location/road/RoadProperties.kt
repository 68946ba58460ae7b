// Stand-in for a missing part of the SDK: com.obsatro.sdk.location.road.RoadProperties.
package com.obsatro.sdk.location.road

import com.obsatro.sdk.location.road.internal.InvalidDrivingDirectionLanesMessage
import com.obsatro.sdk.location.road.internal.InvalidFunctionalRoadClassMessage
import com.obsatro.sdk.location.road.internal.InvalidOppositeDirectionLanesMessage
import com.obsatro.sdk.logging.logger.Logger

/**
 * The properties of the road a location is on. A functional road class outside 0..7 or a lane
 * count outside 0..15 is logged as invalid and kept.
 *
 * @property functionalRoadClass The road's importance, 0 (most important) to 7.
 */
public data class RoadProperties(
    val functionalRoadClass: Int? = null,
    val numberOfLanesInDrivingDirection: Int? = null,
    val numberOfLanesInOppositeDirection: Int? = null,
    val roadType: RoadType? = null,
    val isUrbanArea: Boolean = false,
    val isTollRoad: Boolean = false,
    val isTunnel: Boolean = false,
    val tunnelName: String? = null,
    val isBridge: Boolean = false,
    val bridgeName: String? = null,
) {
    init {
        if (functionalRoadClass != null && functionalRoadClass !in FUNCTIONAL_ROAD_CLASSES) {
            Logger.w(TAG, message = InvalidFunctionalRoadClassMessage(functionalRoadClass))
        }
        if (numberOfLanesInDrivingDirection != null && numberOfLanesInDrivingDirection !in LANE_COUNTS) {
            Logger.w(TAG, message = InvalidDrivingDirectionLanesMessage(numberOfLanesInDrivingDirection))
        }
        if (numberOfLanesInOppositeDirection != null && numberOfLanesInOppositeDirection !in LANE_COUNTS) {
            Logger.w(TAG, message = InvalidOppositeDirectionLanesMessage(numberOfLanesInOppositeDirection))
        }
    }

    private companion object {
        private const val TAG = "RoadProperties"
        private val FUNCTIONAL_ROAD_CLASSES = 0..7
        private val LANE_COUNTS = 0..15
    }
}
