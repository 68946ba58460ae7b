// Stand-in for a missing part of the SDK: the serializer of the data of a safety location message.
package com.obsatro.sdk.safetylocations.online.infrastructure.response.zone

import com.obsatro.sdk.safetylocations.online.internal.TrafficEnforcementZoneDataJsonModel
import kotlinx.serialization.KSerializer

/** Reads and writes the zone data of a safety location message. */
internal val `TrafficEnforcementZoneDataJsonModel$$serializer`: KSerializer<TrafficEnforcementZoneDataJsonModel> =
    TrafficEnforcementZoneDataJsonModel.serializer()
