/*
 * Mutable data class describing one traffic event for tests. Only id, category, effect code and
 * location must be supplied; the rest default to null, empty lists or all lanes. Data-class
 * equality compares every field.
 */
package com.obsatro.sdk.traffic.testutils

import com.obsatro.quantity.Speed
import com.obsatro.sdk.traffic.Category
import com.obsatro.sdk.traffic.Cause
import com.obsatro.sdk.traffic.EffectCode
import kotlin.time.Duration

data class TestTrafficEvent(
    var id: UInt,
    var causes: List<Cause> = listOf(),
    var delay: Duration? = null,
    var category: Category,
    var effectCode: EffectCode,
    var location: TrafficIncidentLocation,
    var startTime: Long? = null,
    var stopTime: Long? = null,
    var expirationTime: Long? = null,
    var speedPercentage: Double? = null,
    var absoluteSpeedInKmh: Speed? = null,
    var incidentPredictions: List<IncidentPrediction> = listOf(),
    var laneEffect: LaneEffect = LaneEffect.All,
    var turnDependentAttributes: TurnDependentAttributes? = null
)
