package com.obsatro.sdk.traffic

import com.obsatro.sdk.mapreferences.MapReferences
import com.obsatro.sdk.mapreferences.unified.UnifiedPathSegment

/**
 * Represents a traffic event located over the map.
 *
 * @param trafficEvent - The traffic event info.
 * @param leveledMapReferences - Leveled map reference, where each traffic event occurs with multiple levels of granularity.
 * @param stopTime - Time when traffic event is no longer under effect.
 * @param startTime - Time when traffic event comes into effect.
 * @param mapReferences - Leveled map reference flatten into one list.
 * @param leveledTurnSpecificReferences - Leveled vehicle or turn specific map reference.
 * @param turnSpecificReferences - Leveled vehicle or turn specific map reference flatten into one list.
 * @param turnSpecificMainJamId - Id of main jam vehicle or turn specific event.
 * @param speedAndPredictions - Speed and predictions, matched to HD map.
 */
data class MapMatchedTrafficEvent(
    val trafficEvent: TrafficEvent,
    val leveledMapReferences: List<MapReferences>,
    val mapReferences: List<UnifiedPathSegment>,
    val stopTime: Long,
    val startTime: Long? = null,
    val leveledTurnSpecificReferences: List<MapReferences> = emptyList(),
    val turnSpecificReferences: List<UnifiedPathSegment> = emptyList(),
    val turnSpecificMainJamId: String = "",
    val speedAndPredictions: List<TimedSpeed> = emptyList()
) {
    init {
        // When turn-specific levels are given, each one pairs with a level of
        // leveledMapReferences, so both lists must have the same size or require throws
        // IllegalArgumentException. An empty leveledTurnSpecificReferences, the default, skips the
        // check.
        if (leveledTurnSpecificReferences.isNotEmpty()) {
            require(leveledMapReferences.size == leveledTurnSpecificReferences.size)
        }
    }
}
