// Stand-in for a missing part of the SDK: com.obsatro.sdk.location.extended.perception.Perception.
package com.obsatro.sdk.location.extended.perception

import com.obsatro.sdk.location.extended.ExperimentalExtendedLocationApi

/**
 * What the vehicle's sensors see of the road's lanes.
 *
 * @property lanesInView The number of lanes the sensors see.
 * @property drivenLaneIndex The index of the lane the vehicle drives in.
 */
@ExperimentalExtendedLocationApi
public data class Perception(val lanesInView: Int, val drivenLaneIndex: Int)
