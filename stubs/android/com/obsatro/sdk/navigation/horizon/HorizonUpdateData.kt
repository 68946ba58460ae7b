// Stand-in for a missing part of the SDK: one response of the engine to a poll for horizon data.
package com.obsatro.sdk.navigation.horizon

import TomTom.NavKit.VehicleHorizon.Protobuf.VehicleHorizonProvider

/**
 * The new [attributes], the vehicle's [positions], the [activePaths] and the
 * [globalHorizonPositionData] of one poll.
 */
class HorizonUpdateData(
    val attributes: List<VehicleHorizonProvider.HorizonAttribute>,
    val positions: List<VehicleHorizonProvider.PathPosition>,
    val activePaths: List<VehicleHorizonProvider.ActivePath>,
    val globalHorizonPositionData: VehicleHorizonProvider.GlobalHorizonData,
)
