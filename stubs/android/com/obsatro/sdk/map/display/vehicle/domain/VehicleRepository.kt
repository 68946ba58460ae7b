// Stand-in for a missing part of the SDK: the vehicle the map shows road restrictions for.
package com.obsatro.sdk.map.display.vehicle.domain

import com.obsatro.sdk.vehicle.Vehicle

interface VehicleRepository {
    var vehicle: Vehicle?
}
