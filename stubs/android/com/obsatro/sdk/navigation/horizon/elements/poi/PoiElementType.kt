// Stand-in for a missing part of the SDK: the kind of the point of interest elements of the horizon.
package com.obsatro.sdk.navigation.horizon.elements.poi

import com.obsatro.sdk.navigation.horizon.elements.HorizonElementType

/** Points of interest along horizon paths. */
object PoiElementType : HorizonElementType
