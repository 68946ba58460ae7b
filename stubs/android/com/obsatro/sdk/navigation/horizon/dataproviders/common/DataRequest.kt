// Stand-in for missing parts of the SDK: the data requests of the horizon engine and the SDK's
// responses to them.
package com.obsatro.sdk.navigation.horizon.dataproviders.common

import TomTom.NavKit.VehicleHorizon.Protobuf.CommonProvider

/** A request of the horizon engine for data of some areas. */
interface DataRequest

/** A response to a [DataRequest], as the engine takes it. */
interface DataResponse {
    fun toProtobuf(): CommonProvider.CommonDataResponse
}
