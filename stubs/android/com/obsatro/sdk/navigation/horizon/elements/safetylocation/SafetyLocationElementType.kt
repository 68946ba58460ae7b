// Stand-in for a missing part of the SDK: the kind of the safety location elements of the horizon.
package com.obsatro.sdk.navigation.horizon.elements.safetylocation

import com.obsatro.sdk.navigation.horizon.elements.HorizonElementType

/** Safety locations along horizon paths. */
object SafetyLocationElementType : HorizonElementType
