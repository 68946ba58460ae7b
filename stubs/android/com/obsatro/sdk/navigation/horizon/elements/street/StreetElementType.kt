// Stand-in for a missing part of the SDK: the kind of the street elements of the horizon.
package com.obsatro.sdk.navigation.horizon.elements.street

import com.obsatro.sdk.navigation.horizon.elements.HorizonElementType

/** Streets along horizon paths. */
object StreetElementType : HorizonElementType
