// Stand-in for a missing part of the SDK: the kind of the traffic event elements of the horizon.
package com.obsatro.sdk.navigation.horizon.elements.traffic

import com.obsatro.sdk.navigation.horizon.elements.HorizonElementType

/** Traffic events along horizon paths. */
object TrafficEventElementType : HorizonElementType
